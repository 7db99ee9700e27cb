/*
 * Ends a UsageScreen load on the display thread by removing its loading indicator and clearing its
 * running flag.
 */
package unnamed;

final class RefreshTask implements Runnable {

    private final UsageScreen screen;

	RefreshTask(UsageScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.removeComponent(UsageScreen.getLoadingIndicator(screen));
		UsageScreen.stopRunning(screen, false);
	}

}
