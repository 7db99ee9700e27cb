/*
 * Shows one line of text with an optional icon; labelSize gives the preferred size and drawLabel
 * paints, and the button renderer reuses both, passing drawLabel the icon for the button's state.
 * Setting the text or icon marks the size dirty and repaints, so the layout measures again.
 */
package unnamed;

/**
 * Shows one line of text with an optional icon before it.
 */
public class Label extends Component {
    private String text = "";
    private Image icon;

    public Label() {
        this("");
    }

    public Label(String text) {
        setUIID("Label");
        // Stored as given here, while setText turns null into "".
        this.text = text;
    }

    public Label(Image icon) {
        this("");
        this.icon = icon;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
        setSizeDirty(true);
        repaint();
    }

    public final Image getIcon() {
        return icon;
    }

    public final void setIcon(Image icon) {
        this.icon = icon;
        setSizeDirty(true);
        // Registers only when the label is already on a form and the icon is animated.
        updateIcons();
        repaint();
    }

    /**
     * An animated icon registers the label with its form, which then animates it.
     */
    void updateIcons() {
        Form f = getScreen();
        if (icon != null && icon.isAnimation() && f != null) {
            f.registerAnimated(this);
        }
    }

    public boolean animate() {
        return icon != null && icon.isAnimation() && icon.animate();
    }

    protected Extent calcPreferredSize() {
        return labelSize();
    }

    public void paint(Graphics g) {
        drawLabel(g, icon);
    }

    // padding, the icon, a 2 pixel gap and the text
    final Extent labelSize() {
        Style s = getStyle();
        Font font = s.getFont();
        int w = font.stringWidth(text);
        int h = font.getHeight();
        if (icon != null) {
            // The 2 pixel gap counts only with text: a 16 pixel icon and 40 pixel text give 58,
            // the icon alone 16.
            w += icon.getWidth() + (text.length() > 0 ? 2 : 0);
            h = Math.max(h, icon.getHeight());
        }
        // Padding sides 1 and 3 widen the size, sides 0 and 2 heighten it.
        return new Extent(w + s.getPaddingPixels(1) + s.getPaddingPixels(3),
                h + s.getPaddingPixels(0) + s.getPaddingPixels(2));
    }

    /**
     * Draws the icon and the text, both centred in the height.
     */
    final void drawLabel(Graphics g, Image icon) {
        Style s = getStyle();
        int x = s.getPaddingPixels(1);
        int inner = getHeight() - s.getPaddingPixels(0) - s.getPaddingPixels(2);
        int top = s.getPaddingPixels(0);
        if (icon != null) {
            // Centring in the inner height: height 30 with padding 2 and 2 leaves 26, so a 16
            // pixel icon starts at 2 + 5 = 7.
            g.drawImage(icon, x, top + (inner - icon.getHeight()) / 2);
            x += icon.getWidth() + 2;
        }
        if (text.length() > 0) {
            g.setFont(s.getFont());
            g.setColor(s.getFgColor());
            g.drawString(text, x, top + (inner - s.getFont().getHeight()) / 2);
        }
    }
}
