package unnamed;

/**
 * Hears that the display turned to a new orientation.
 */
interface OrientationListener {
    void setOrientation(int orientation);
}
