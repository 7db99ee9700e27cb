/*
 * Checks that choosing exit ends the running MIDlet and that a word added to the recent words can
 * still be read from the record store afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.downjuu.answerbase.Main;

/**
 * Exit ends the MIDlet, so it runs on a phone of its own.
 */
public class ExitTest {

    @Test
    public void exitSavesTheRecentWordsAndEnds() throws Exception {
        Phone.start();
        Phone.waitForScreen(SearchScreen.class);
        Location word = new Location();
        word.setAddress("whisper");
        LocationHistory.addLocation(word);
        Main main = Main.getInstance();
        Phone.choose("exit");
        // Polls for up to about five seconds, 100 rounds of 50 ms, until the emulator's current
        // MIDlet is no longer the one captured before exit.
        for (int t = 0; t < 100 && org.microemu.MIDletBridge.getCurrentMIDlet() == main; t++) {
            Thread.sleep(50);
        }
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() != main);

        // Emptying the list in memory first means lastElement can only come from what load reads
        // back.
        LocationHistory.recentLocations.removeAllElements();
        LocationHistory.load();
        assertEquals("whisper", ((Location) LocationHistory.recentLocations.lastElement()).getAddress());
    }
}
