package unnamed;

/**
 * Starts loading the usage screen's examples.
 */
final class UsageLoadTask implements Runnable {
    private final UsageScreen screen;

    UsageLoadTask(UsageScreen screen) {
        this.screen = screen;
    }

    public void run() {
        UsageScreen.restartNetwork(screen);
    }
}
