package unnamed;

/**
 * An area: its top left corner and its size.
 */
public final class Rectangle {
    private final int x;
    private final int y;
    private final Extent size;

    public Rectangle(int x, int y, Extent size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final Extent getSize() {
        return size;
    }
}
