package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture over the host's lcdui image, with the pixel work (cutting, turning, scaling and alpha)
 * done on its ARGB values.
 */
public class Image {

    // the host's javax.microedition.lcdui.Image; null where a subclass supplies it
    private Object image;

    Image(Object image) {
        this.image = image;
    }

    private static Image fromRGB(int[] argb, int width, int height) {
        return new Image(javax.microedition.lcdui.Image.createRGBImage(argb, width, height, true));
    }

    /**
     * Loads an image from a resource of the application, such as "/app_icon.png".
     */
    public static Image load(String path) throws IOException {
        InputStream in = Image.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no resource " + path);
        }
        try {
            return new Image(javax.microedition.lcdui.Image.createImage(in));
        } finally {
            in.close();
        }
    }

    /**
     * A new white image to draw into.
     */
    public static Image createImage(int width, int height) {
        return new Image(javax.microedition.lcdui.Image.createImage(width, height));
    }

    public static Image createImage(byte[] data, int offset, int length) {
        return new Image(javax.microedition.lcdui.Image.createImage(data, offset, length));
    }

    private javax.microedition.lcdui.Image host() {
        return (javax.microedition.lcdui.Image) getNativeImage();
    }

    public Object getNativeImage() {
        return image;
    }

    public Graphics getGraphics() {
        return new Graphics(host().getGraphics());
    }

    public int getWidth() {
        return host().getWidth();
    }

    public int getHeight() {
        return host().getHeight();
    }

    public boolean isAnimation() {
        return false;
    }

    public boolean animate() {
        return false;
    }

    /**
     * True when no pixel lets the background through.
     */
    public boolean isOpaque() {
        int[] argb = argb();
        for (int i = 0; i < argb.length; i++) {
            if ((argb[i] >>> 24) != 0xff) {
                return false;
            }
        }
        return true;
    }

    private int[] argb() {
        int w = getWidth();
        int[] argb = new int[w * getHeight()];
        getRGB(argb, 0, 0, w, getHeight(), w);
        return argb;
    }

    void getRGB(int[] argb, int x, int y, int width, int height, int scanlength) {
        host().getRGB(argb, 0, scanlength, x, y, width, height);
    }

    protected void drawImage(Graphics g, Object image, int x, int y) {
        g.getNative().drawImage((javax.microedition.lcdui.Image) image, x, y,
                javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    /**
     * The part of the image in the given area; without processAlpha the part is opaque.
     */
    public Image subImage(int x, int y, int width, int height, boolean processAlpha) {
        int[] argb = new int[width * height];
        getRGB(argb, x, y, width, height, width);
        if (!processAlpha) {
            for (int i = 0; i < argb.length; i++) {
                argb[i] |= 0xff000000;
            }
        }
        return fromRGB(argb, width, height);
    }

    /**
     * Turns the image clockwise by a multiple of 90 degrees.
     */
    public Image rotate(int degrees) {
        int w = getWidth(), h = getHeight();
        int[] src = argb();
        int turns = ((degrees / 90) % 4 + 4) % 4;
        if (turns == 0) {
            return fromRGB(src, w, h);
        }
        int nw = turns == 2 ? w : h, nh = turns == 2 ? h : w;
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x];
                if (turns == 1) {
                    dst[x * nw + (h - 1 - y)] = p;
                } else if (turns == 2) {
                    dst[(h - 1 - y) * nw + (w - 1 - x)] = p;
                } else {
                    dst[(w - 1 - x) * nw + y] = p;
                }
            }
        }
        return fromRGB(dst, nw, nh);
    }

    /**
     * Gives every visible pixel the alpha, and makes the pixels of removeColor (RGB) invisible.
     */
    public Image modifyAlpha(byte alpha, int removeColor) {
        int[] argb = argb();
        int a = (alpha & 0xff) << 24;
        for (int i = 0; i < argb.length; i++) {
            if ((argb[i] & 0xffffff) == (removeColor & 0xffffff) || (argb[i] >>> 24) == 0) {
                argb[i] = 0;
            } else {
                argb[i] = (argb[i] & 0xffffff) | a;
            }
        }
        return fromRGB(argb, getWidth(), getHeight());
    }

    public Image scaledWidth(int width) {
        return scaled(width, Math.max(1, getHeight() * width / getWidth()));
    }

    public Image scaledHeight(int height) {
        return scaled(Math.max(1, getWidth() * height / getHeight()), height);
    }

    /**
     * A copy at the given size, each pixel taken from the nearest pixel of this image.
     */
    public Image scaled(int width, int height) {
        int w = getWidth(), h = getHeight();
        int[] src = argb();
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[(y * h / height) * w + x * w / width];
            }
        }
        return fromRGB(dst, width, height);
    }

    /**
     * Scales this image itself to the given size.
     */
    public void scale(int width, int height) {
        image = scaled(width, height).image;
    }
}
