package unnamed;

import java.util.Vector;

/**
 * Reads the definitions answer (an array) or the random-word answer (an object) into Holders.
 */
public final class DefinitionParser {
    // Holders of the last parse
    private Vector results;

    public DefinitionParser() {
        results = new Vector();
    }

    /**
     * An array gives one Holder per definition, "partOfSpeech: text" or just the text. An object
     * gives one Holder holding its "word". Replaces the results; on error they are left empty.
     */
    public final void parse(String json) throws ParseException {
        results = new Vector();
        String s = json == null ? "" : json.trim();
        Vector found = new Vector();
        if (s.startsWith("[")) {
            JsonArray list = new JsonArray(s);
            for (int i = 0; i < list.length(); i++) {
                JsonObject def = list.getObject(i);
                String text = def.getString("text");
                // Empty when the service gives no part of speech
                String part = def.has("partOfSpeech") ? def.getString("partOfSpeech") : "";
                Holder h = new Holder();
                h.setValue(part.length() == 0 ? text : part + ": " + text);
                found.addElement(h);
            }
        } else if (s.startsWith("{")) {
            Holder h = new Holder();
            h.setValue(new JsonObject(s).getString("word"));
            found.addElement(h);
        } else {
            throw new ParseException("not a JSON array or object");
        }
        results = found;
    }

    /**
     * Never null.
     */
    public final Vector getResults() {
        return results;
    }
}
