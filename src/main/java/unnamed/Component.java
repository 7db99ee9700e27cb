package unnamed;

/**
 * The base of every widget. Its position is relative to its parent; it has a style for each state
 * (unselected, selected when it has the focus, pressed), taken from the theme by its UIID, and it
 * paints its background through its SpriteDrawer.
 */
public class Component implements Animation {
    private Container parent;
    private int x;
    private int y;
    private int width;
    private int height;
    private String uiid = "Component";
    private Style unselectedStyle;
    private Style selectedStyle;
    private Style pressedStyle;
    // set from outside, null while the size is worked out by calcPreferredSize
    private Extent preferredSize;
    // calcPreferredSize's last answer, null once the size is dirty
    private Extent calculatedSize;
    private boolean focusable;
    private boolean enabled = true;
    // true while a pointer drags over this component
    private boolean dragging;
    private final SpriteDrawer drawer = new SpriteDrawer(this);

    public String getUIID() {
        return uiid;
    }

    /**
     * Styles that already exist take the theme's values for the new UIID where they were not
     * changed here.
     */
    public final void setUIID(String id) {
        uiid = id;
        UIManager theme = UIManager.getInstance();
        if (unselectedStyle != null) {
            unselectedStyle.mergeFrom(theme.getComponentStyle(id, 0));
        }
        if (selectedStyle != null) {
            selectedStyle.mergeFrom(theme.getComponentStyle(id, 1));
        }
        if (pressedStyle != null) {
            pressedStyle.mergeFrom(theme.getComponentStyle(id, 2));
        }
        setSizeDirty(true);
    }

    /**
     * The style of the current state: selected while focused, else unselected.
     */
    public final Style getStyle() {
        return hasFocus() ? getSelectedStyle() : getUnselectedStyle();
    }

    public final Style getUnselectedStyle() {
        if (unselectedStyle == null) {
            setUnselectedStyle(UIManager.getInstance().getComponentStyle(getUIID(), 0));
        }
        return unselectedStyle;
    }

    public final Style getSelectedStyle() {
        if (selectedStyle == null) {
            setSelectedStyle(UIManager.getInstance().getComponentStyle(getUIID(), 1));
        }
        return selectedStyle;
    }

    public final Style getPressedStyle() {
        if (pressedStyle == null) {
            pressedStyle = UIManager.getInstance().getComponentStyle(getUIID(), 2);
            pressedStyle.addListener(this);
        }
        return pressedStyle;
    }

    public final void setUnselectedStyle(Style style) {
        unselectedStyle = style;
        style.addListener(this);
        setSizeDirty(true);
    }

    public final void setSelectedStyle(Style style) {
        selectedStyle = style;
        style.addListener(this);
        setSizeDirty(true);
    }

    /**
     * Heard from the styles: a changed value may change the size and the look.
     */
    public void styleChanged(String propertyName, Style source) {
        setSizeDirty(true);
        repaint();
    }

    /**
     * Sets how much of the background shows, 0 to 255, in the unselected and selected looks.
     */
    public void setAlpha(int alpha) {
        getUnselectedStyle().setTransparency(alpha);
        getSelectedStyle().setTransparency(alpha);
    }

    final Container getParent() {
        return parent;
    }

    final void setParent(Container parent) {
        this.parent = parent;
    }

    /**
     * True while the component is in a container.
     */
    public final boolean isAdded() {
        return parent != null;
    }

    /**
     * The form this component stands on, or null.
     */
    public Form getScreen() {
        Component c = parent;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getAbsoluteX() {
        return parent == null ? x : parent.getAbsoluteX() + x;
    }

    public final int getAbsoluteY() {
        return parent == null ? y : parent.getAbsoluteY() + y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * A new width makes the size dirty, since text wraps by the width.
     */
    public final void setWidth(int width) {
        if (this.width != width) {
            this.width = width;
            calculatedSize = null;
        }
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setSize(Extent size) {
        setWidth(size.getWidth());
        setHeight(size.getHeight());
    }

    public final Extent getPreferredSize() {
        if (preferredSize != null) {
            return preferredSize;
        }
        if (calculatedSize == null) {
            calculatedSize = calcPreferredSize();
        }
        return calculatedSize;
    }

    public final int getPreferredW() {
        return getPreferredSize().getWidth();
    }

    public final int getPreferredH() {
        return getPreferredSize().getHeight();
    }

    /**
     * A fixed preferred size; null returns to the worked-out one.
     */
    public final void setPreferredSize(Extent size) {
        preferredSize = size;
        setSizeDirty(true);
    }

    /**
     * Works out the preferred size, padding included; subclasses add their content.
     */
    protected Extent calcPreferredSize() {
        Style s = getStyle();
        return new Extent(s.getPaddingPixels(1) + s.getPaddingPixels(3),
                s.getPaddingPixels(0) + s.getPaddingPixels(2));
    }

    /**
     * A dirty size is worked out again, here and in every container up to the form, which lays
     * itself out before it paints next.
     */
    public final void setSizeDirty(boolean dirty) {
        if (dirty) {
            calculatedSize = null;
            if (parent != null) {
                parent.setSizeDirty(true);
            } else if (this instanceof Form) {
                ((Form) this).layoutNeeded();
            }
        }
    }

    public final boolean isCachingEnabled() {
        return true;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final boolean isFocusable() {
        return focusable && enabled;
    }

    public boolean hasFocus() {
        Form f = getScreen();
        return f != null && f.getFocused() == this;
    }

    public final void requestFocus() {
        Form f = getScreen();
        if (f != null) {
            f.setFocused(this);
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void repaint() {
        Display.getInstance().repaint();
    }

    public final void repaint(int x, int y, int width, int height) {
        Display.getInstance().repaint();
    }

    // a press on this component gives it the focus
    final void firePressed() {
        requestFocus();
    }

    void onTouchDown() {
    }

    void onTouchUp() {
        dragging = false;
    }

    /**
     * A pointer went down on the component at x, y (form coordinates).
     */
    public void pressAt(int x, int y) {
        resetDrag();
    }

    /**
     * The pointer moved while down; past a few pixels the press turns into a drag.
     */
    public void onPointerMove(int x, int y) {
        setDragging(true);
    }

    /**
     * The pointer was released on the component: a tap that did not drag activates it.
     */
    public void onPressMove(int x, int y) {
        if (!dragging) {
            onActivate();
        }
    }

    final void resetDrag() {
        dragging = false;
    }

    final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Fire activates the component.
     */
    public void onKeyDown(int key) {
        if (Display.getInstance().getGameAction(key) == 8) {
            onActivate();
        }
    }

    public void onKeyUp(int key) {
    }

    protected void onActivate() {
    }

    public boolean animate() {
        return false;
    }

    /**
     * Draws the content; the background and border are drawn by paintComponent.
     */
    public void paint(Graphics g) {
    }

    /**
     * Paints the component at its position: background (the style's painter, else the
     * SpriteDrawer), content, border, all clipped to its bounds.
     */
    public final void paintComponent(Graphics g) {
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.translate(x, y);
        g.clipRect(0, 0, width, height);
        if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
            Style s = getStyle();
            Rectangle area = new Rectangle(0, 0, new Extent(width, height));
            if (s.getPainter() != null) {
                s.getPainter().paint(g, area);
            } else {
                drawer.paint(g, area);
            }
            paint(g);
            if (s.getBorder() != null) {
                s.getBorder().paint(g, width, height);
            }
        }
        g.translate(-x, -y);
        g.setClip(cx, cy, cw, ch);
    }
}
