/*
 * Base for animations that work on a pair of components. setItems stores both and lays out any
 * that is a container, cleanup forgets them, and subclasses supply paint and animate.
 */
package unnamed;

public abstract class ChoiceLink implements Animation {
	private Component first;
	private Component second;

	public final void setItems(Component item1, Component item2) {
		first = item1;
		second = item2;

		if (item1 != null && item1 instanceof Container) {
			((Container) item1).layoutContainer();
		}

		if (item2 != null && item2 instanceof Container) {
			((Container) item2).layoutContainer();
		}
	}

	public void initTransition() {
	}

	public final Component getSecond() {
		return second;
	}

	public final Component getFirst() {
		return first;
	}

	public void cleanup() {
		first = null;
		second = null;
	}

	/**
	 * Returns this same instance rather than a new one.
	 */
	public ChoiceLink copy(boolean arg) {
		return this;
	}

	public abstract void paint(Graphics g);

	public abstract boolean animate();

}
