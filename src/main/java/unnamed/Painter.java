package unnamed;

/**
 * Paints an area, such as a component's background, in place of the default drawing.
 */
public interface Painter {
    void paint(Graphics g, Rectangle rect);
}
