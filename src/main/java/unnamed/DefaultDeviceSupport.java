package unnamed;

import com.downjuu.answerbase.Main;

/**
 * Device support on any MIDP phone: the application properties from the MIDlet.
 */
public class DefaultDeviceSupport implements DeviceSupport {

    public String getAppProperty(String name, String def) {
        String value = Main.getInstance().getAppProperty(name);
        return value == null ? def : value;
    }
}
