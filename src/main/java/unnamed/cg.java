package unnamed;

import com.nokia.mid.ui.orientation.Orientation;

/**
 * Device support on phones with the orientation API: it hears the display turn and hands the new
 * orientation to an OrientationHandler.
 */
public final class cg extends DefaultDeviceSupport
        implements com.nokia.mid.ui.orientation.OrientationListener {

    private final OrientationListener handler = new OrientationHandler(this);

    public cg() {
        Orientation.addOrientationListener(this);
    }

    public void displayOrientationChanged(int orientation) {
        handler.setOrientation(orientation);
    }
}
