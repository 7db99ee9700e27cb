package unnamed;

/**
 * What the program uses of the phone beyond MIDP.
 */
public interface DeviceSupport {
    /**
     * The application property, or def when it is not set.
     */
    String getAppProperty(String name, String def);
}
