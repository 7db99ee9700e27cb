package unnamed;

import java.util.Vector;

/**
 * Hears WordDefinitionLoader's answer: a Vector of Holder, or null when the request failed.
 */
public interface DefinitionListener {
    void onDefinitionsLoaded(Vector definitions);
}
