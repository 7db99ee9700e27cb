/*
 * Painter that draws one label above the most recently pressed button; updatePosition moves it and
 * hide turns it off.
 */
package unnamed;

final class Tooltip implements Painter {

	private final Container canvas;

	private Label tooltipLabel;

	private boolean visible;

	public Tooltip(Container canvas) {
		visible = true;
		this.canvas = canvas;
		tooltipLabel = new Label();
		tooltipLabel.setUIID("VKBtooltip");
	}

	public void updatePosition(final PressButton button) {
		if (tooltipLabel.getText().equals(button.getText()))
			return;

		visible = true;

		// Repaints the old area with a 2 px margin before moving, then the new area after.
		canvas.repaint(tooltipLabel.getAbsoluteX() - 2, tooltipLabel.getAbsoluteY() - 2,
				tooltipLabel.getWidth() + 4, tooltipLabel.getHeight() + 4);

		tooltipLabel.setText(button.getText());
		tooltipLabel.setSize(tooltipLabel.getPreferredSize());
		tooltipLabel
				.setX(button.getAbsoluteX() + (button.getWidth() - tooltipLabel.getWidth()) / 2);
		// Centered horizontally, with its top 4/3 of the label height above the button's top.
		// Example: height 15 gives 60/3 = 20, leaving a 5 px gap.
		tooltipLabel.setY(button.getAbsoluteY() - (tooltipLabel.getPreferredH() << 2) / 3);

		canvas.repaint(tooltipLabel.getAbsoluteX() - 2, tooltipLabel.getAbsoluteY() - 2,
				tooltipLabel.getPreferredW() + 4, tooltipLabel.getPreferredH() + 4);
	}

	public void paint(Graphics g, Rectangle bounds) {
		if (visible) {
			tooltipLabel.paintComponent(g);
		}

	}

	static void hide(Tooltip tooltip) {
		tooltip.visible = false;
		tooltip.canvas.repaint();
	}

}
