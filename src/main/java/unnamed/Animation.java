package unnamed;

/**
 * Something that changes over time: the form calls animate on each tick and repaints when it
 * returns true.
 */
public interface Animation {
    boolean animate();

    void paint(Graphics g);
}
