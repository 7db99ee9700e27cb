// Stand-in for the phone maker's orientation API, with only the members this program calls; on a real phone the device supplies it.
package com.nokia.mid.ui.orientation;

import java.util.Vector;

/**
 * Orientation of the display and of the application. Here nothing turns by itself:
 * changeDisplayOrientation stands for the user turning the phone.
 */
public class Orientation {
    // Taller than wide
    public static final int ORIENTATION_PORTRAIT = 1;
    // Wider than tall
    public static final int ORIENTATION_LANDSCAPE = 2;

    // Registered OrientationListeners
    private static final Vector listeners = new Vector();
    // Orientation the application asked for
    private static int appOrientation = ORIENTATION_PORTRAIT;

    private Orientation() {
    }

    public static void addOrientationListener(OrientationListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    public static synchronized void setAppOrientation(int orientation) {
        appOrientation = orientation;
    }

    public static synchronized int getAppOrientation() {
        return appOrientation;
    }

    /**
     * Stands for the phone being turned: tells every listener registered at this moment.
     */
    public static void changeDisplayOrientation(int orientation) {
        // A copy, so a listener may be added while others are told
        Object[] copy;
        synchronized (listeners) {
            copy = new Object[listeners.size()];
            listeners.copyInto(copy);
        }
        for (int i = 0; i < copy.length; i++) {
            ((OrientationListener) copy[i]).displayOrientationChanged(orientation);
        }
    }
}
