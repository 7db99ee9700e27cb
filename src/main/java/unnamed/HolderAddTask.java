package unnamed;

/**
 * Adds one WordInfoPanel for an example to the usage screen.
 */
final class HolderAddTask implements Runnable {
    private final UsageScreen screen;
    private final Holder holder;

    HolderAddTask(UsageScreen screen, Holder holder) {
        this.screen = screen;
        this.holder = holder;
    }

    public void run() {
        screen.addComponent(new WordInfoPanel(holder));
    }
}
