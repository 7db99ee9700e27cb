package unnamed;

/**
 * A menu command of a form. The host shows it as a native command; choosing it dispatches it to
 * the current form, which calls actionPerformed first and then its command listeners.
 */
public class Command implements ActionListener {
    private final String text;
    // tells commands with the same text apart; 0 when not set
    private final int id;

    public Command(String text) {
        this(text, 0);
    }

    public Command(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public final String getText() {
        return text;
    }

    public final int getId() {
        return id;
    }

    // commands here are text only and always enabled
    public final Image getIcon() {
        return null;
    }

    public final boolean isEnabled() {
        return true;
    }

    public final Image getHoverIcon() {
        return null;
    }

    public final Image getPressedIcon() {
        return null;
    }

    public final Image getDisabledIcon() {
        return null;
    }

    /**
     * Runs before the form's listeners hear the command; a command that consumes the event keeps
     * them from hearing it.
     */
    public void actionPerformed(ActionEvent ev) {
    }

    public String toString() {
        return text;
    }
}
