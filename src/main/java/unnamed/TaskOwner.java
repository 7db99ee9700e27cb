package unnamed;

/**
 * A label whose state is its text. Applying the state measures the label again; refreshing lays
 * its form out again and repaints.
 */
public class TaskOwner extends Label {

    public TaskOwner(String text) {
        super(text);
    }

    static String readState(TaskOwner owner) {
        return owner.getText();
    }

    static void applyState(TaskOwner owner, String state) {
        owner.setText(state);
    }

    final void refresh() {
        Form f = getScreen();
        if (f != null) {
            f.revalidate();
        }
        repaint();
    }
}
