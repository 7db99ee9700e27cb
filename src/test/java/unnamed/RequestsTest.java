/*
 * Exercises the request classes without the network. buildUrl is checked for each endpoint and
 * mode, and onResponse is fed raw bytes directly, with a Listener collecting what reaches the
 * DefinitionListener. The parsers for definitions, examples and phrases then run on small JSON
 * strings, which fixes how each one fills its results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * The requests' URLs and the readers of the service's answers, with their error paths.
 */
public class RequestsTest {

    // remembers what a request hands on
    static final class Listener implements DefinitionListener {
        Vector heard = new Vector();

        public void onDefinitionsLoaded(Vector definitions) {
            // Records null as the text "null" and otherwise the count of definitions, so one
            // string shows both the order and the outcome of every call.
            heard.addElement(definitions == null ? "null" : String.valueOf(definitions.size()));
        }
    }

    @Test
    public void urlsEncodeTheWordAndFollowTheMode() {
        // Mode 0 builds the random-word address and needs no word. Elsewhere the word goes into
        // the path lower-cased and percent-encoded as UTF-8: the space becomes %20, the accented e
        // its two bytes in hex, and / and + are encoded too.
        assertEquals("http://api.wordnik.com/v4/words.json/randomWord",
                new WordDefinitionLoader(0, null, null).buildUrl());
        assertEquals("http://api.wordnik.com/v4/word.json/ice%20cr%c3%a8me/definitions",
                new WordDefinitionLoader(1, "Ice Cr\u00e8me", null).buildUrl());
        assertEquals("http://api.wordnik.com/v4/word.json/a%2fb/examples",
                new LoadLinks(1, "a/b", null).buildUrl());
        assertEquals("http://api.wordnik.com/v4/word.json/a%2bb/phrases",
                new LoadLinks2("a+b", null).buildUrl());
    }

    @Test
    public void answersThatCannotBeReadHandOnNullAndOnlyAnEmptyOneFails() {
        Listener l = new Listener();
        WordDefinitionLoader empty = new WordDefinitionLoader(1, "x", l);
        // An empty body and a cut-off JSON body both hand null to the listener, but only the empty
        // one marks its loader failed.
        empty.onResponse(new byte[0]);
        WordDefinitionLoader broken = new WordDefinitionLoader(1, "x", l);
        broken.onResponse("[{\"text\":".getBytes());
        new WordDefinitionLoader(1, "x", l).onResponse("[{\"text\":\"a\"},{\"text\":\"b\"}]".getBytes());
        assertEquals("[null, null, 2]", l.heard.toString());
        assertTrue(empty.isFailed());
        assertFalse(broken.isFailed());
        // A loader that has not finished is not ready; markFinished makes it ready, and a null
        // request always counts as ready.
        assertFalse(AsyncRequest.isReady(empty));
        empty.markFinished();
        assertTrue(AsyncRequest.isReady(empty));
        assertTrue(AsyncRequest.isReady(null));
    }

    @Test
    public void readersOfTheAnswers() throws Exception {
        DefinitionParser definitions = new DefinitionParser();
        // A part of speech, when present, comes before the text with a colon. A later parse of an
        // object with a word field puts that word first.
        definitions.parse("[{\"partOfSpeech\":\"noun\",\"text\":\"a\"},{\"text\":\"b\"}]");
        assertEquals("noun: a", ((Holder) definitions.getResults().elementAt(0)).getValue());
        assertEquals("b", ((Holder) definitions.getResults().elementAt(1)).getValue());
        definitions.parse("{\"word\":\"quartz\"}");
        assertEquals("quartz", ((Holder) definitions.getResults().elementAt(0)).getValue());

        ResponseParser examples = new ResponseParser();
        examples.parse("{}");
        assertEquals(0, examples.getResults().size());
        // A malformed examples value throws ParseException and leaves the results empty.
        try {
            examples.parse("{\"examples\":{}}");
            throw new AssertionError("read a broken answer");
        } catch (ParseException expected) {
            assertEquals(0, examples.getResults().size());
        }

        WordList phrases = new WordList();
        // An entry without gram2 is dropped; gram1 and gram2 are joined with one space.
        phrases.parse("[{\"gram1\":\"paper\",\"gram2\":\"lantern\"},{\"gram1\":\"x\"}]");
        assertEquals(1, phrases.getWords().size());
        assertEquals("paper lantern", ((Location) phrases.getWords().elementAt(0)).getAddress());
    }
}
