/*
 * Maps keys to screens through weak references, so a cached screen can be reclaimed once nothing
 * else holds it. Lookups treat a cleared reference as absent, though its entry stays in the table.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public final class WeakCache {
    private Hashtable entries = new Hashtable();
    
    public final boolean contains(Object key) {
        if (!entries.containsKey(key))
            return false;            
        WeakReference v = (WeakReference) entries.get(key);
        // The key can still be present after its screen has been collected.
        if (v.get() == null) 
            return false;            
        return true;
    }

    public final BaseScreen get(Object key) {
        if (!entries.containsKey(key))
            return null;            
        WeakReference v = (WeakReference) entries.get(key);
        if (v == null)
            return null;
        Object bs = v.get();
        if (bs == null)
            return null;
        return ((BaseScreen) bs);
    }

    public final void put(Object key, BaseScreen value) {
        // Replaces any earlier screen under the same key.
        entries.put(key, new WeakReference(value));
    }
}
