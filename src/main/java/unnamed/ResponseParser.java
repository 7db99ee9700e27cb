package unnamed;

import java.util.Vector;

/**
 * Reads the examples answer, {"examples":[{"text":"..."}, ...]}, into Holders.
 */
public class ResponseParser {
    // Holders of the last parse, one per example text
    private Vector results;

    public ResponseParser() {
        results = new Vector();
    }

    /**
     * Replaces the results. An object without "examples" (the answer for an unknown word) gives
     * no results. On a parse error the results are left empty.
     */
    public void parse(String json) throws ParseException {
        results = new Vector();
        JsonObject answer = new JsonObject(json);
        if (!answer.has("examples")) {
            return;
        }
        JsonArray examples = answer.getArray("examples");
        Vector found = new Vector();
        for (int i = 0; i < examples.length(); i++) {
            Holder h = new Holder();
            h.setValue(examples.getObject(i).getString("text"));
            found.addElement(h);
        }
        results = found;
    }

    /**
     * Never null.
     */
    public Vector getResults() {
        return results;
    }
}
