package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object. Errors from the JSON library come out as ParseException.
 */
public final class JsonObject {
    // The wrapped object, never null
    private final JSONObject object;

    public JsonObject(String json) throws ParseException {
        if (json == null) {
            throw new ParseException("no JSON text");
        }
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            throw new ParseException(e);
        }
    }

    JsonObject(JSONObject object) {
        this.object = object;
    }

    /**
     * Throws when the key is missing or its value is not a string.
     */
    public final String getString(String key) throws ParseException {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new ParseException(e);
        }
    }

    /**
     * True when the key is present, even with a null value.
     */
    public final boolean has(String key) {
        return object.has(key);
    }

    /**
     * Throws when the key is missing or its value is not an array.
     */
    public final JsonArray getArray(String key) throws ParseException {
        try {
            return new JsonArray(object.getJSONArray(key));
        } catch (JSONException e) {
            throw new ParseException(e);
        }
    }
}
