package unnamed;

/**
 * The phrases could not be loaded: loading ends and the network error shows.
 */
final class WordsFailedTask implements Runnable {
    private final UsageScreen screen;

    WordsFailedTask(UsageScreen screen) {
        this.screen = screen;
    }

    public void run() {
        new RefreshTask(screen).run();
        BaseScreen.showNetworkError();
    }
}
