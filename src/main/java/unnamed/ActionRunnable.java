/*
 * Runnable that, when run, dispatches its stored command to the current screen with a new
 * ActionEvent.
 */
package unnamed;

final class ActionRunnable implements Runnable {

    private final Command model;

    ActionRunnable(ThemeRenderer laf, Command action) {
        model = action;
    }

    public final void run() {
        Display.getInstance().getCurrentScreen().dispatchCommand(model, new ActionEvent(model));
    }
}
