package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.nokia.mid.ui.orientation.Orientation;

/**
 * With the orientation API present the program turns with the display, as app.jad allows
 * ("manual").
 */
public class DeviceSupportTest {

    @Test
    public void theOrientationSupportTurnsTheApplicationWithTheDisplay() throws Exception {
        Phone.start();
        assertTrue(InteractionFactory.createSupport() instanceof cg);
        Orientation.changeDisplayOrientation(Orientation.ORIENTATION_LANDSCAPE);
        assertEquals(Orientation.ORIENTATION_LANDSCAPE, Orientation.getAppOrientation());
    }
}
