package unnamed;

/**
 * A width and a height in pixels.
 */
public final class Extent {
    private final int width;
    private final int height;

    public Extent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
