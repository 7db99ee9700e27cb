package unnamed;

/**
 * The theme: the style of each UIID in each state, and the renderer that draws buttons.
 */
public final class UIManager {
    private static final UIManager INSTANCE = new UIManager();
    // the colour of a focused item
    private static final int HIGHLIGHT = 0xc8dcf5;

    private final ThemeRenderer renderer = new ThemeRenderer();

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public boolean isRightToLeft() {
        return false;
    }

    public ThemeRenderer getRenderer() {
        return renderer;
    }

    /**
     * A new style for the UIID; state 0 unselected, 1 selected (focused), 2 pressed.
     */
    public Style getComponentStyle(String id, int state) {
        Style s = new Style();
        if ("Title".equals(id)) {
            s.setBgColor(0x1f4e8c);
            s.setFgColor(0xffffff);
        } else if ("Button".equals(id) || "TextField".equals(id)) {
            s.setBgColor(state == 2 ? 0x8fb0e0 : state == 1 ? HIGHLIGHT : 0xf2f2f2);
            s.setBorder(new Border(state == 0 ? 0x999999 : 0x1f4e8c, 1));
        } else if (state != 0 && ("Item".equals(id) || "ListItem".equals(id))) {
            s.setBgColor(HIGHLIGHT);
        } else if ("Container".equals(id)) {
            // a container adds no space of its own around its children
            s.setPadding(0, 0, 0, 0);
            s.setMargin(0, 0, 0, 0);
            s.setTransparency(0);
        } else if (!"Form".equals(id)) {
            // labels, text and containers show what lies under them
            s.setTransparency(0);
        }
        s.reset();
        return s;
    }
}
