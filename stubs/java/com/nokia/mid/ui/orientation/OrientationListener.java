// Stand-in for the phone maker's orientation API, with only the members this program calls; on a real phone the device supplies it.
package com.nokia.mid.ui.orientation;

/**
 * Told when the display turns.
 */
public interface OrientationListener {

    /**
     * newDisplayOrientation is Orientation.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    void displayOrientationChanged(int newDisplayOrientation);
}
