/*
 * Keeps the encoded image bytes and decodes them on demand. Every query or drawing call goes
 * through resolve, which returns a pinned bitmap if there is one, else the copy in the Display
 * object cache, else a fresh decode that is then cached. lock and unlock switch between pinning
 * the decoded bitmap in this object and leaving it only in the display cache, where it may be
 * dropped and later decoded again.
 */
package unnamed;

/**
 * Delays loading of an image until first actual access.
 */
public final class LazyBitmap extends Image {

    /**
     * -1 means not yet measured; once measured, the size is returned without resolving the bitmap
     * again.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;
    private boolean loaded = false;
    private boolean transparent = false;

    /**
     * Key from Display.cacheObject for the latest cached bitmap; null until the first decode.
     */
    private Object cacheKey;

    private Image cachedBitmap;
    /**
     * Encoded bytes, kept for the object's lifetime so the image can be decoded again whenever the
     * cached copy is gone.
     */
    private byte[] data;
    /**
     * Set by lock; while true, resolve stores each decoded bitmap in cachedBitmap.
     */
    private boolean keepCached;

    private LazyBitmap(byte[] data) {
        super(null);
        this.data = data;
    }

    public static LazyBitmap fromBytes(byte[] data) {
        return new LazyBitmap(data);
    }

    /**
     * Returns the pinned bitmap if present; otherwise decodes, pinning the result only while
     * locked.
     */
    private Image resolve() {
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        Image bitmap = decode();
        if (keepCached) {
            cachedBitmap = bitmap;
        }

        return bitmap;
    }

    /**
     * Tries the display cache first. If decoding the bytes fails, a 5x5 image is created so
     * callers still get an Image. Any newly made image is cached and its key replaces the old one.
     */
    private Image decode() {
        Image result;

        if (cacheKey != null) {
            result = (Image) Display.getInstance().getCachedObject(cacheKey);
            if (result != null) {
                return result;
            }
        }

        try {
            result = Image.createImage(data, 0, data.length);
        } catch (Exception ioex) {
            ioex.printStackTrace();
            result = Image.createImage(5, 5);
        }

        cacheKey = Display.getInstance().cacheObject(result);
        return result;
    }

    public Object getNativeImage() {
        return resolve().getNativeImage();
    }

    public void lock() {
        keepCached = true;
        if (cacheKey != null) {
            // If the display cache still holds the bitmap it is pinned now; if not, cachedBitmap
            // stays null and the next resolve decodes and pins it.
            cachedBitmap = (Image) Display.getInstance().getCachedObject(cacheKey);
        }
    }

    /**
     * Puts the pinned bitmap back into the display cache when it has no key there, so later
     * lookups find it, and lets it go.
     */
    public void unlock() {
        if (cachedBitmap != null) {
            if (cacheKey == null || Display.getInstance().getCachedObject(cacheKey) == null) {
                cacheKey = Display.getInstance().cacheObject(cachedBitmap);
            }
            cachedBitmap = null;
        }
        keepCached = false;
    }

    public Image subImage(int x, int y, int width, int height, boolean processAlpha) {
        return resolve().subImage(x, y, width, height, processAlpha);
    }

    public Image rotate(int degrees) {
        return resolve().rotate(degrees);
    }

    public Image modifyAlpha(byte alpha, int removeColor) {
        return resolve().modifyAlpha(alpha, removeColor);
    }

    /**
     * No graphics context is offered; this image is only read and drawn.
     */
    public Graphics getGraphics() {
        return null;
    }

    public int getWidth() {
        if (cachedWidth > -1) {
            return cachedWidth;
        }
        Image b = resolve();
        cachedWidth = b.getWidth();
        return cachedWidth;
    }

    public int getHeight() {
        if (cachedHeight > -1) {
            return cachedHeight;
        }
        Image b = resolve();
        cachedHeight = b.getHeight();
        return cachedHeight;
    }

    protected void drawImage(Graphics g, Object image, int anchor, int drawPosition) {
        resolve().drawImage(g, image, anchor, drawPosition);
    }

    final void getRGB(int[] argb, int x, int y, int w, int h, int scanlength) {
        resolve().getRGB(argb, x, y, w, h, scanlength);
    }

    public Image scaledWidth(int width) {
        return resolve().scaledWidth(width);
    }

    public Image scaledHeight(int height) {
        return resolve().scaledHeight(height);
    }

    public Image scaled(int width, int height) {
        return resolve().scaled(width, height);
    }

    public void scale(int width, int height) {
        resolve().scale(width, height);
    }

    public boolean isAnimation() {
        return false;
    }

    public boolean isOpaque() {
        // Not memoized: each call resolves the bitmap again.
        Image b = resolve();
        transparent = b.isOpaque();
        return transparent;
    }

}
