/*
 * Requests a word's phrases. buildUrl forms the Wordnik URL, and onResponse parses the reply into
 * a word list for the UsageScreen, passing null when the reply is empty or fails to parse.
 */
package unnamed;

import java.util.Vector;

public final class LoadLinks2 extends AsyncRequest {
    private final UsageScreen listener;
    private String url;
    private String word;
    
    public LoadLinks2(String word, UsageScreen listener) {
        super();
        this.listener = listener;
        this.word = word;
    }
    
    public final String buildUrl() {
        url = "http://api.wordnik.com/v4/word.json/" + UrlEncoder.encode(word).toLowerCase() + "/phrases";
        return url;
    }
    
    public final void onResponse(byte[] data) {
        // Empty or missing data also sets failed before the listener gets null.
        if (data == null || data.length == 0) {
            failed = true;
            listener.loadWords(null);
            return;
        }
        String response = new String(data);
        
        System.out.println("response: " + response);
        try {
            WordList wl = new WordList();
            wl.parse(response);
            Vector words = wl.getWords();
            listener.loadWords(words);
        } catch (ParseException le) {
            listener.loadWords(null);
        }
    }
    
    /**
     * url stays null until buildUrl has run.
     */
    public final String toString() {
        return "LoadLinks(url=" + url + ")";
    }
}
