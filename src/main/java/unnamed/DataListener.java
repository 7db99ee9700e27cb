package unnamed;

/**
 * Hears that the data between two positions changed.
 */
public interface DataListener {
    void dataChanged(int start, int end);
}
