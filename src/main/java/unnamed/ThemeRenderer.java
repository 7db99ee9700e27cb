package unnamed;

/**
 * Draws the parts whose look the theme decides: buttons in their plain, focused and pressed looks.
 */
public final class ThemeRenderer {

    /**
     * A pressed button is filled with its pressed style; the icon is the one for its state.
     */
    public void drawButton(Graphics g, PressButton b) {
        if (b.isPressed()) {
            Style pressed = b.getPressedStyle();
            g.setColor(pressed.getBgColor());
            g.fillRect(0, 0, b.getWidth(), b.getHeight(), pressed.getTransparency());
        }
        b.drawLabel(g, b.currentIcon());
    }

    public Extent getButtonPreferredSize(PressButton b) {
        return b.labelSize();
    }
}
