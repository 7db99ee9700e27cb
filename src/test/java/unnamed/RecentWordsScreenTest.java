/*
 * Runs searches through the search screen, then opens the recent words list and compares the texts
 * it shows. Every test empties LocationHistory.recentLocations first, so words left by earlier
 * tests in the shared emulator do not show up. Each test ends with back, so the next one finds the
 * search screen again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The recent words screen, opened from the search screen, in MicroEmulator against the service
 * stand-in.
 */
public class RecentWordsScreenTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static void search(String word) throws InterruptedException {
        Phone.clearField();
        Phone.type(word);
        Phone.choose("search");
        // Waiting for the definitions header shows the search has finished, and so the word is
        // recorded, before the next word is typed.
        Phone.waitForText(word + " :definitions");
    }

    private static Vector openRecentWords() throws InterruptedException {
        Phone.waitForScreen(SearchScreen.class);
        Phone.choose("recent words");
        return Phone.texts(Phone.waitForScreen(RecentWordsScreen.class));
    }

    @Test
    public void searchedWordsNewestFirstWithoutRepeatsAtMostFifteen() throws Exception {
        LocationHistory.recentLocations.removeAllElements();
        for (int i = 1; i <= 16; i++) {
            search("w" + i);
        }
        // After sixteen searches, repeating w10 moves it to the front instead of listing it twice.
        // The list keeps fifteen words, so w1, the oldest, drops out.
        search("w10");
        Vector shown = openRecentWords();
        assertEquals("[w10, w16, w15, w14, w13, w12, w11, w9, w8, w7, w6, w5, w4, w3, w2]",
                shown.toString());
        Phone.choose("back");
    }

    @Test
    public void noWordsSavedYet() throws Exception {
        LocationHistory.recentLocations.removeAllElements();
        assertEquals("[No words saved yet!]", openRecentWords().toString());
        Phone.choose("back");
    }

    @Test
    public void theWordsAreListedAgainAfterARestart() throws Exception {
        LocationHistory.recentLocations.removeAllElements();
        search("lantern");
        search("quartz");
        // what a restart does: the list in memory is gone and the record store is read
        LocationHistory.recentLocations.removeAllElements();
        LocationHistory.load();
        assertEquals("[quartz, lantern]", openRecentWords().toString());
        Phone.choose("back");
    }

    @Test
    public void choosingAWordOpensItsExampleUsage() throws Exception {
        LocationHistory.recentLocations.removeAllElements();
        search("whisper");
        openRecentWords();
        // With whisper as the only recent word, the first focus move lands on its row and -5
        // selects it, which opens the usage screen with this screen to return to.
        Phone.key(-2);
        Phone.key(-5);
        Form usage = Phone.waitForScreen(UsageScreen.class);
        Phone.waitForText("Her voice dropped to a whisper.");
        Phone.choose("back");
        assertEquals(RecentWordsScreen.class, Phone.waitForScreen(RecentWordsScreen.class).getClass());
        Phone.choose("back");
    }
}
