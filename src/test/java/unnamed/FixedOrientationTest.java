package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.nokia.mid.ui.orientation.Orientation;

/**
 * A MIDlet whose properties fix its orientation stays as it is when the display turns.
 */
public class FixedOrientationTest {

    @Test
    public void theApplicationKeepsItsOrientation() throws Exception {
        Phone.start("src/test/resources/fixed-orientation.jad");
        Orientation.changeDisplayOrientation(Orientation.ORIENTATION_LANDSCAPE);
        assertEquals(Orientation.ORIENTATION_PORTRAIT, Orientation.getAppOrientation());
    }
}
