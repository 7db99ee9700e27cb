/*
 * Adds a LocationItemPanel for one Location to a UsageScreen; loadWords runs one per word through
 * callSeriallyAndWait.
 */
package unnamed;

final class PhraseAddTask implements Runnable {

    private final UsageScreen screen;
	private final Location location;

	PhraseAddTask(UsageScreen screen, Location location) {
		this.screen = screen;
		this.location = location;
	}

	public void run() {
        LocationItemPanel locationItemPanel = new LocationItemPanel(location);
        screen.addComponent(locationItemPanel);
    }

}
