package unnamed;

/**
 * A word chosen among the recent words opens its example usage, with the recent words screen to go
 * back to.
 */
final class WordSelectionListener implements WordListener {
    private final RecentWordsScreen screen;

    WordSelectionListener(RecentWordsScreen screen) {
        this.screen = screen;
    }

    public void onWordSelected(Location location) {
        new UsageScreen(location, screen).onShow();
    }
}
