/*
 * Request that builds a random-word or word-definitions URL. On reply it parses the body with
 * DefinitionParser and passes the resulting Vector to its DefinitionListener, or null on an empty
 * reply or a parse error.
 */
package unnamed;

import java.util.Vector;

public final class WordDefinitionLoader extends AsyncRequest {

    private final DefinitionListener listener;
    private String url;
    private String word;
    private int mode = 1;

    public WordDefinitionLoader(int mode, String word, DefinitionListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.word = word;
    }

    public final String buildUrl() {
        // Mode 0 ignores the word, and mode 1 puts it URL-encoded and lower-cased into the path.
        // Any other mode leaves url as previously set, initially null.
        switch (mode) {
            case 0:
                url = "http://api.wordnik.com/v4/words.json/randomWord";
                break;
            case 1:
                url = "http://api.wordnik.com/v4/word.json/" + UrlEncoder.encode(word).toLowerCase() + "/definitions";
                break;
        }

        return url;
    }

    /**
     * Called when an HTTP response is received.
     *
     * @param data byte array containing the entire response
     */
    public final void onResponse(byte[] data) {

        // Only this empty-reply case marks the request failed, and the listener is still called
        // with null.
        if (data == null || data.length == 0) {
            failed = true;
            listener.onDefinitionsLoaded(null);
            return;
        }

        String str = new String(data);
        System.out.println("response: " + str);

        try {
            DefinitionParser parser = new DefinitionParser();
            parser.parse(str);

            Vector result = parser.getResults();

            listener.onDefinitionsLoaded(result);
        } catch (ParseException ex) {
            listener.onDefinitionsLoaded(null);
        }
    }

    public final String toString() {
        return "LoadLinks(url=" + url + ")";
    }
}
