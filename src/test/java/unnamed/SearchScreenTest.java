/*
 * Types words into the search screen through the emulator's keys and commands, then waits for the
 * texts the definitions show. All tests share one running program, so each first waits for the
 * search screen. The last test stops the word service to bring up the network alert. It starts the
 * service again in finally, so later tests still get answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search screen's jobs, run in MicroEmulator against the service stand-in.
 */
public class SearchScreenTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static void search(String word) throws InterruptedException {
        Phone.waitForScreen(SearchScreen.class);
        // The field can still hold an earlier word, such as the one random word fills in, so it is
        // emptied before typing.
        Phone.clearField();
        Phone.type(word);
        Phone.choose("search");
    }

    @Test
    public void searchShowsEachWordsDefinitions() throws Exception {
        search("harbor");
        Vector shown = Phone.waitForText("harbor :definitions");
        assertTrue(shown.contains("verb: To give shelter to someone."));

        search("Quartz");
        shown = Phone.waitForText("Quartz :definitions");
        assertTrue(shown.contains("noun: A hard, common mineral made of silicon and oxygen, "
                + "often found as clear crystals."));
        // The harbor definition must be gone, so a new search replaces the shown list rather than
        // adding to it. The newest search is also first in the recent list, with its capital
        // letter kept.
        assertFalse(shown.contains("verb: To give shelter to someone."));
        assertEquals("Quartz", ((Location) LocationHistory.recentLocations.elementAt(0)).getAddress());
    }

    @Test
    public void unknownWordListsNoDefinitions() throws Exception {
        search("zzyzx");
        Vector shown = Phone.waitForText("zzyzx :definitions");
        // An unknown word shows only the word and its header, with no definition lines under them.
        assertEquals("[zzyzx, zzyzx :definitions]", shown.toString());
    }

    @Test
    public void randomWordFillsTheFieldAndShowsItsDefinitions() throws Exception {
        Phone.waitForScreen(SearchScreen.class);
        Phone.choose("random word");
        // Polls for up to five seconds until at least three texts appear: the word, its header and
        // one or more definitions.
        for (int t = 0; t < 100 && Phone.texts(Phone.screen()).size() < 3; t++) {
            Thread.sleep(50);
        }
        Vector shown = Phone.texts(Phone.screen());
        String word = (String) shown.elementAt(0);
        assertEquals(word + " :definitions", shown.elementAt(1));
        assertTrue(shown.size() > 2);
    }

    @Test
    public void aboutShowsTheApplicationAndBackReturns() throws Exception {
        Phone.waitForScreen(SearchScreen.class);
        Phone.choose("about");
        Form about = Phone.waitForScreen(AboutScreen.class);
        Vector shown = Phone.texts(about);
        assertEquals("WordScout\nversion 1.0.0\nby Downjuu", shown.elementAt(0));
        assertTrue(((String) shown.elementAt(1)).startsWith("WordScout is a dictionary app"));
        assertTrue(((Label) ((Container) about.getComponentAt(0)).getComponentAt(0)).getIcon() != null);

        Phone.choose("back");
        Phone.waitForScreen(SearchScreen.class);
    }

    @Test
    public void searchWithTheServiceDownShowsTheNetworkError() throws Exception {
        Phone.service.stop();
        try {
            search("lantern");
            assertEquals("network error", Phone.waitForAlert());
        } finally {
            Phone.startService();
        }
    }
}
