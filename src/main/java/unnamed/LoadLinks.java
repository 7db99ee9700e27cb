/*
 * Requests usage examples for a word from the Wordnik v4 word endpoint, parses the JSON reply into
 * a Vector with ResponseParser, and hands it to the UsageScreen. An empty reply or a parse failure
 * gives the callback null.
 */
package unnamed;

import java.util.Vector;

public final class LoadLinks extends AsyncRequest {
	private int mode;
	private String word; 
    private final UsageScreen callback;
    private String url;
	
	private static final String v4_base = "http://api.wordnik.com/v4/word.json/";

    // The requested type is ignored; examples are always loaded.
    public LoadLinks(int type, String word, UsageScreen callback) {
        this.callback = callback;
        mode = 2;
        this.word = word;
        
    }

    /**
     * Stores the URL in the field so toString can report it; before the first call, url is null.
     * Lowercasing follows encoding, so it also applies to any letters in escape sequences.
     */
    public final String buildUrl() {
    	switch(mode) {    		
    		case 1: 
    			url =  v4_base+UrlEncoder.encode(word).toLowerCase()+"/definitions";
    			break;
    		case 2:
    			url = v4_base+UrlEncoder.encode(word).toLowerCase()+"/examples";
                break;    		
    	}      	    	
        return url;
    }

    public final void onResponse(byte[] b) {
    	String resp;   	    	
        // A null or zero-length body sets failed and passes null, while a parse failure passes
        // null without setting failed.
        if (b != null && b.length != 0) {
            // Decodes with the platform default charset.
            resp = new String(b);        
            System.out.println("response: "+resp);                
            Vector v;
    		try {
                ResponseParser j = new ResponseParser();
				j.parse(resp);
				v = j.getResults();
                callback.loadPhrases(v);
			} catch (ParseException e) {
                callback.loadPhrases(null);
			}                
        } else {
            failed = true;
            callback.loadPhrases(null);
        }
    }
    
    public final String toString() {
    	return "LoadLinks(" + 
    			"url=" + url + 
                ")";
    }
}
