package unnamed;

/**
 * A command chosen or a component pressed. A listener that consumes it stops the rest.
 */
public final class ActionEvent {
    private final Command command;
    private final Object source;
    private boolean consumed;

    public ActionEvent(Command command) {
        this(command, command, -1, -1);
    }

    public ActionEvent(Component source, int x, int y) {
        this(null, source, x, y);
    }

    /**
     * x and y tell where a pointer pressed, -1 for keys; no listener reads them, so they are not
     * kept.
     */
    public ActionEvent(Command command, Object source, int x, int y) {
        this.command = command;
        this.source = source;
    }

    public final Command getCommand() {
        return command;
    }

    public final Object getSource() {
        return source;
    }

    public final void consume() {
        consumed = true;
    }

    public final boolean isConsumed() {
        return consumed;
    }
}
