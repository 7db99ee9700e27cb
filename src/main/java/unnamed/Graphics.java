package unnamed;

/**
 * Draws on the host's lcdui graphics: colours, fills with alpha, gradients, images and text in the
 * toolkit's fonts.
 */
public final class Graphics {
    private final javax.microedition.lcdui.Graphics g;
    private Font font = Font.getDefault();

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    final javax.microedition.lcdui.Graphics getNative() {
        return g;
    }

    public final void setColor(int rgb) {
        g.setColor(rgb & 0xffffff);
    }

    public final void setFont(Font font) {
        this.font = font;
        Object handle = font.getNativeFont();
        g.setFont(handle == null
                ? javax.microedition.lcdui.Font.getDefaultFont()
                : (javax.microedition.lcdui.Font) handle);
    }

    public final void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    /**
     * Alpha 0 draws nothing and 0xff (-1 as a byte) fills solid; anything between blends the
     * current colour over what is there.
     */
    public final void fillRect(int x, int y, int width, int height, byte alpha) {
        int a = alpha & 0xff;
        if (a == 0 || width <= 0 || height <= 0) {
            return;
        }
        if (a == 0xff) {
            g.fillRect(x, y, width, height);
            return;
        }
        int[] row = new int[width];
        int argb = (a << 24) | (g.getColor() & 0xffffff);
        for (int i = 0; i < width; i++) {
            row[i] = argb;
        }
        for (int j = 0; j < height; j++) {
            g.drawRGB(row, 0, width, x, y + j, width, 1, true);
        }
    }

    public final void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Fills from the start colour to the end colour, left to right when horizontal, else top to
     * bottom.
     */
    public final void fillLinearGradient(int startColor, int endColor, int x, int y, int width,
            int height, boolean horizontal) {
        int steps = horizontal ? width : height;
        for (int i = 0; i < steps; i++) {
            g.setColor(mix(startColor, endColor, i, steps));
            if (horizontal) {
                g.drawLine(x + i, y, x + i, y + height - 1);
            } else {
                g.drawLine(x, y + i, x + width - 1, y + i);
            }
        }
    }

    /**
     * Fills with rings from the start colour at the centre to the end colour at the edge. The
     * centre lies at relativeX and relativeY of the area; relativeSize scales the radius, 1 being
     * half the area's diagonal.
     */
    public final void fillRadialGradient(int startColor, int endColor, int x, int y, int width,
            int height, float relativeX, float relativeY, float relativeSize) {
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipRect(x, y, width, height);
        g.setColor(endColor & 0xffffff);
        g.fillRect(x, y, width, height);
        int centerX = x + (int) (width * relativeX);
        int centerY = y + (int) (height * relativeY);
        double diagonal = Math.sqrt((double) width * width + (double) height * height);
        int radius = (int) (diagonal / 2 * relativeSize);
        for (int r = radius; r > 0; r -= 2) {
            g.setColor(mix(startColor, endColor, r, radius));
            g.fillArc(centerX - r, centerY - r, 2 * r, 2 * r, 0, 360);
        }
        g.setClip(cx, cy, cw, ch);
    }

    // the colour at step of steps between from and to
    private static int mix(int from, int to, int step, int steps) {
        int result = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (from >> shift) & 0xff;
            int b = (to >> shift) & 0xff;
            result |= (a + (b - a) * step / Math.max(1, steps)) << shift;
        }
        return result;
    }

    public final void drawImage(Image img, int x, int y) {
        img.drawImage(this, img.getNativeImage(), x, y);
    }

    public final void drawString(String str, int x, int y) {
        if (font instanceof BitmapFont) {
            char[] chars = str.toCharArray();
            font.drawChars(this, chars, x, y, 0, chars.length);
        } else {
            g.drawString(str, x, y, javax.microedition.lcdui.Graphics.TOP
                    | javax.microedition.lcdui.Graphics.LEFT);
        }
    }

    public final void translate(int x, int y) {
        g.translate(x, y);
    }

    public final void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    public final void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public final int getClipX() {
        return g.getClipX();
    }

    public final int getClipY() {
        return g.getClipY();
    }

    public final int getClipWidth() {
        return g.getClipWidth();
    }

    public final int getClipHeight() {
        return g.getClipHeight();
    }
}
