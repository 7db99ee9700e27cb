package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array. Errors from the JSON library come out as ParseException.
 */
public final class JsonArray {
    // The wrapped array, never null
    private final JSONArray array;

    public JsonArray(String json) throws ParseException {
        if (json == null) {
            throw new ParseException("no JSON text");
        }
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            throw new ParseException(e);
        }
    }

    JsonArray(JSONArray array) {
        this.array = array;
    }

    public final int length() {
        return array.length();
    }

    /**
     * Throws when i is out of range or the element is not an object.
     */
    public final JsonObject getObject(int i) throws ParseException {
        try {
            return new JsonObject(array.getJSONObject(i));
        } catch (JSONException e) {
            throw new ParseException(e);
        }
    }
}
