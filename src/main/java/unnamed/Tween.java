package unnamed;

/**
 * A value that moves evenly from one number to another over a time, counted from its creation.
 */
public final class Tween {
    private final int from;
    private final int to;
    // milliseconds
    private final int duration;
    private final long start = System.currentTimeMillis();

    public Tween(int from, int to, int duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public final int getValue() {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed >= duration) {
            return to;
        }
        return from + (int) ((to - from) * elapsed / duration);
    }

    public final boolean isFinished() {
        return System.currentTimeMillis() - start >= duration;
    }
}
