package unnamed;

/**
 * Hears that a span, from start to end, changed.
 */
public interface SpanListener {
    void spanChanged(int start, int end);
}
