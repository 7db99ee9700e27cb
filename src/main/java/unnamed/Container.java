package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds child components and places them with its layout, a BoxLayout or a BorderLayout.
 */
public class Container extends Component {
    private final Vector components = new Vector();
    // child -> its BorderLayout constraint
    private final Hashtable constraints = new Hashtable();
    // a BoxLayout or a BorderLayout
    private Object layout;

    public Container() {
        this(new BoxLayout(1));
    }

    public Container(BoxLayout layout) {
        this.layout = layout;
        setUIID("Container");
    }

    public Container(BorderLayout layout) {
        this.layout = layout;
        setUIID("Container");
    }

    public void setLayout(BoxLayout layout) {
        this.layout = layout;
        setSizeDirty(true);
    }

    public void setLayout(BorderLayout layout) {
        this.layout = layout;
        setSizeDirty(true);
    }

    public void addComponent(Component c) {
        addComponent(null, c);
    }

    /**
     * Adds the child with its BorderLayout constraint, such as "Center"; null for none.
     */
    public void addComponent(Object constraint, Component c) {
        if (c.getParent() != null) {
            c.getParent().removeComponent(c);
        }
        c.setParent(this);
        components.addElement(c);
        if (constraint != null) {
            constraints.put(c, constraint);
        }
        if (c instanceof Label) {
            ((Label) c).updateIcons();
        }
        setSizeDirty(true);
        repaint();
    }

    /**
     * A removed child that had the focus hands it on.
     */
    public void removeComponent(Component c) {
        Form f = getScreen();
        if (components.removeElement(c)) {
            constraints.remove(c);
            if (f != null && f.getFocused() != null && contains(c, f.getFocused())) {
                f.setFocused(null);
            }
            c.setParent(null);
            setSizeDirty(true);
            repaint();
        }
    }

    // true when c is the component or holds it
    private static boolean contains(Component c, Component inner) {
        while (inner != null && inner != c) {
            inner = inner.getParent();
        }
        return inner == c;
    }

    public final int getComponentCount() {
        return components.size();
    }

    public final Component getComponentAt(int i) {
        return (Component) components.elementAt(i);
    }

    // the child placed with the constraint, or null
    final Component getConstrained(String constraint) {
        for (int i = 0; i < components.size(); i++) {
            Object c = components.elementAt(i);
            if (constraint.equals(constraints.get(c))) {
                return (Component) c;
            }
        }
        return null;
    }

    /**
     * Places the children in the current bounds, then lays out the containers among them.
     */
    public void layoutContainer() {
        if (layout instanceof BorderLayout) {
            ((BorderLayout) layout).layoutContainer(this);
        } else {
            ((BoxLayout) layout).layoutContainer(this);
        }
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i);
            if (c instanceof Container) {
                ((Container) c).layoutContainer();
            }
        }
    }

    protected Extent calcPreferredSize() {
        if (layout instanceof BorderLayout) {
            return ((BorderLayout) layout).getPreferredSize(this);
        }
        return ((BoxLayout) layout).getPreferredSize(this);
    }

    public void paint(Graphics g) {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponentAt(i).paintComponent(g);
        }
    }

    /**
     * Adds the focusable components in this container to v, in the order they are shown.
     */
    final void collectFocusable(Vector v) {
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i);
            if (c.isFocusable()) {
                v.addElement(c);
            } else if (c instanceof Container) {
                ((Container) c).collectFocusable(v);
            }
        }
    }

    /**
     * The deepest component at x, y of this container's coordinates, or null.
     */
    final Component getComponentAt(int x, int y) {
        for (int i = getComponentCount() - 1; i >= 0; i--) {
            Component c = getComponentAt(i);
            int cx = x - c.getX(), cy = y - c.getY();
            if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                if (c.isFocusable() || !(c instanceof Container)) {
                    return c;
                }
                Component inner = ((Container) c).getComponentAt(cx, cy);
                return inner == null ? c : inner;
            }
        }
        return null;
    }
}
