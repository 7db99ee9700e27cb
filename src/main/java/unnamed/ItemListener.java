/*
 * Receives a component that dispatch finds added, or else removed.
 */
package unnamed;

public interface ItemListener {
    void onItemAdded(Component item);
    void onItemRemoved(Component item);
}
