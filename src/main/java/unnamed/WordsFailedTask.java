package unnamed;

/**
 * The phrases could not be loaded: the same end as when the examples fail.
 */
final class WordsFailedTask implements Runnable {
    private final UsageScreen screen;

    WordsFailedTask(UsageScreen screen) {
        this.screen = screen;
    }

    public void run() {
        new PhrasesFailedTask(screen).run();
    }
}
