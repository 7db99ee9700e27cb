/*
 * Applies a requested orientation only when the host's Nokia-MIDlet-App-Orientation property is
 * "manual"; a missing property reads as "" and changes nothing.
 */
package unnamed;

import com.nokia.mid.ui.orientation.Orientation;

final class OrientationHandler implements OrientationListener {

    private final cg host;

    OrientationHandler(cg host) {
        this.host = host;
    }

    public final void setOrientation(int orientation) {
        String type = host.getAppProperty("Nokia-MIDlet-App-Orientation", "");
        if (type.equals("manual")) {
            Orientation.setAppOrientation(orientation);
        }
    }
}
