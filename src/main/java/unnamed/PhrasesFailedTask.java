package unnamed;

/**
 * The examples could not be loaded: loading ends and the network error shows.
 */
final class PhrasesFailedTask implements Runnable {
    private final UsageScreen screen;

    PhrasesFailedTask(UsageScreen screen) {
        this.screen = screen;
    }

    public void run() {
        new RefreshTask(screen).run();
        BaseScreen.showNetworkError();
    }
}
