package unnamed;

/**
 * Sends the command to whichever screen is current when run executes. The event carries only the
 * command.
 */
final class ActionRunnable implements Runnable {

    private final MenuCommand model;

    ActionRunnable(ThemeRenderer laf, MenuCommand action) {
        model = action;
    }

    public final void run() {
        DisplayManager screenManager = DisplayManager.getInstance();
        Screen currentActivity = screenManager.getCurrentScreen();
        currentActivity.actionCommand(model, new UiEvent(model));
    }
}
