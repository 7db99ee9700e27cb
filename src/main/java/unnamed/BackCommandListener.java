/*
 * Callback for back navigation; BaseScreen calls it on its parent listener when the back command
 * fires.
 */
package unnamed;

public interface BackCommandListener {
    void backCommanded();
}
