package unnamed;

/**
 * A line of one colour drawn inside the edge of a component.
 */
public final class Border {
    private final int color;
    // line width in pixels
    private final int thickness;

    public Border(int color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    final void paint(Graphics g, int width, int height) {
        g.setColor(color);
        for (int i = 0; i < thickness; i++) {
            g.drawRect(i, i, width - 1 - 2 * i, height - 1 - 2 * i);
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof Border)) {
            return false;
        }
        Border b = (Border) o;
        return b.color == color && b.thickness == thickness;
    }

    public int hashCode() {
        return color ^ thickness;
    }
}
