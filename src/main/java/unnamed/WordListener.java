/*
 * Callback for when a word, given as its Location, is selected.
 */
package unnamed;

public interface WordListener {
	public void onWordSelected(Location location);
}
