package unnamed;

/**
 * The examples and the phrases header are on the screen: it is laid out again while the phrases
 * load.
 */
final class PhrasesLoadedTask implements Runnable {
    private final UsageScreen screen;

    PhrasesLoadedTask(UsageScreen screen) {
        this.screen = screen;
    }

    public void run() {
        screen.revalidate();
        screen.repaint();
    }
}
