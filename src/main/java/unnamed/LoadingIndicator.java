package unnamed;

/**
 * Shown on the usage screen while its content loads: "loading" with dots that come and go.
 */
public final class LoadingIndicator extends Label {
    // milliseconds between two looks
    private static final int STEP = 400;
    private int dots;
    private long last;

    public LoadingIndicator(UsageScreen screen) {
        super("loading");
        screen.registerAnimated(this);
    }

    public boolean animate() {
        long now = System.currentTimeMillis();
        if (!isAdded() || now - last < STEP) {
            return false;
        }
        last = now;
        dots = (dots + 1) % 4;
        setText("loading" + "...".substring(0, dots));
        return true;
    }
}
