/*
 * Drives the usage screen through the emulated phone. Most tests reach it from the search screen
 * by typing a word and choosing examples, wait for the loading indicator to leave, then compare
 * the screen's texts in order. All tests share the one phone started before the class and its
 * dictionary service, so tests that go back, redirect the proxy or stop the service put things
 * back for the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example usage screen, opened from the search screen, in MicroEmulator against the service
 * stand-in.
 */
public class UsageScreenTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /**
     * The search screen must be current or about to be; clearing the field first keeps a word left
     * by an earlier test from being appended to.
     */
    private static Form openExamples(String word) throws InterruptedException {
        Phone.waitForScreen(SearchScreen.class);
        Phone.clearField();
        Phone.type(word);
        Phone.choose("examples");
        return Phone.waitForScreen(UsageScreen.class);
    }

    // waits until the loading indicator is gone, and gives the screen's texts
    private static Vector loaded(Form usage) throws InterruptedException {
        // Polls at most 200 times 50 ms, about ten seconds; the assert after it turns a load that
        // never ends into a failure instead of comparing half-loaded texts.
        for (int t = 0; t < 200 && UsageScreen.getLoadingIndicator((UsageScreen) usage).isAdded(); t++) {
            Thread.sleep(50);
        }
        assertFalse(UsageScreen.getLoadingIndicator((UsageScreen) usage).isAdded());
        return Phone.texts(usage);
    }

    @Test
    public void examplesThenPhrasesAndTheLoadingIndicatorGoes() throws Exception {
        Form usage = openExamples("lantern");
        assertEquals("[lantern :example usage, He held the lantern high to see the path., "
                + "Paper lanterns hung along the street for the festival., "
                + "The old lantern still smelled of oil., lantern :phrases, "
                + "paper lantern, lantern light, storm lantern]", loaded(usage).toString());
        Phone.choose("back");
        Phone.waitForScreen(SearchScreen.class);
    }

    @Test
    public void aWordWithoutPhrasesShowsOnlyItsExamples() throws Exception {
        Form usage = openExamples("quartz");
        assertEquals("[quartz :example usage, The watch keeps time with a tiny quartz crystal., "
                + "Veins of white quartz ran through the rock., quartz :phrases]",
                loaded(usage).toString());
        Phone.choose("back");
    }

    @Test
    public void thePhrasesHeaderIsAddedOnTheUiThread() throws Exception {
        Location lantern = new Location();
        lantern.setAddress("lantern");
        // Built directly, not through the search screen, so the test controls which thread calls
        // loadPhrases.
        UsageScreen usage = new UsageScreen(lantern, null);
        final CountDownLatch held = new CountDownLatch(1);
        // Queues a task that blocks the UI thread until the latch opens, so anything loadPhrases
        // hands to that thread waits behind it.
        Display.getInstance().callSerially(new Runnable() {
            public void run() {
                try {
                    held.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        try {
            usage.loadPhrases(new Vector());
            // Still empty while the UI thread is held, which shows the header is not added from
            // this thread.
            assertEquals("[]", Phone.texts(usage).toString());
        } finally {
            // Released in finally so a failed assert cannot leave the UI thread blocked for later
            // tests.
            held.countDown();
        }
        Phone.settle();
        assertEquals("lantern :phrases", Phone.texts(usage).elementAt(0));
        // the phrases it asked for arrive before another test stops the service
        for (int t = 0; t < 200 && Phone.texts(usage).size() < 4; t++) {
            Thread.sleep(50);
        }
        assertEquals("[lantern :phrases, paper lantern, lantern light, storm lantern]",
                Phone.texts(usage).toString());
    }

    @Test
    public void backDuringLoadingReturnsAndASecondOpenLoadsAgain() throws Exception {
        // a proxy that takes the request and never answers keeps the screen loading
        ServerSocket silent = new ServerSocket(0);
        String port = System.getProperty("http.proxyPort");
        // The bound socket accepts the connection but never answers, so the request hangs.
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        Form first = openExamples("harbor");
        Thread.sleep(300);
        // Dots are stripped so the check holds however many dots the loading text shows at that
        // moment.
        assertEquals("[harbor :example usage, loading]",
                Phone.texts(first).toString().replaceAll("\\.", ""));
        Phone.choose("back");
        Phone.waitForScreen(SearchScreen.class);

        System.setProperty("http.proxyPort", port);
        // The search field still holds harbor, so choosing examples again asks for the same word.
        Phone.choose("examples");
        Vector shown = loaded(Phone.waitForScreen(UsageScreen.class));
        assertEquals("The fishing boats returned to the harbor at dusk.", shown.elementAt(1));
        assertEquals("safe harbor", shown.lastElement());
        Phone.choose("back");
    }

    @Test
    public void aFailedLoadEndsTheLoadingAndShowsTheNetworkError() throws Exception {
        // Stops the shared service; the finally starts it again so later tests find it.
        Phone.service.stop();
        try {
            Form usage = openExamples("whisper");
            assertEquals("network error", Phone.waitForAlert());
            assertEquals("[whisper :example usage]", loaded(usage).toString());

            // Puts the indicator back to stand for a load in progress, then feeds LoadLinks2 a
            // null response directly to check that this also ends the loading with the same alert.
            usage.addComponent(UsageScreen.getLoadingIndicator((UsageScreen) usage));
            new LoadLinks2("whisper", (UsageScreen) usage).onResponse(null);
            assertEquals("network error", Phone.waitForAlert());
            assertEquals("[whisper :example usage]", loaded(usage).toString());
        } finally {
            Phone.startService();
        }
        Phone.choose("back");
    }
}
