/*
 * Shared store mapping a key to a copy-on-write string set, behind a lazily created singleton. All
 * access goes through getSet, which fetches or creates the set for a key.
 */
package app.vertex.cache;

import app.util2.CollectionUtils;
import app.util2.SetUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StringSetCache {
    /**
     * Static, so every instance shares it.
     */
    public static final Map<String, Set<String>> setsByKey = new ConcurrentHashMap<>();

    public volatile static StringSetCache instance;

    public static StringSetCache getInstance() {
        if (null == instance) {
            synchronized (StringSetCache.class) {
                if (null == instance) {
                    instance = new StringSetCache();
                }
            }
        }
        return instance;
    }

    public void addToSet(String key, String str) {
        Set<String> stringSet = getSet(key);
        // The set goes back into the map only when SetUtils.removeIfPresent returns true.
        if (SetUtils.removeIfPresent(stringSet, str)) {
            setsByKey.put(key, stringSet);
        }
    }

    public final Set<String> getSet(String key) {
        return CollectionUtils.getOrCreateCopyOnWriteSet(setsByKey, key);
    }

    /**
     * Takes str out of the key's set; the same step as addToSet.
     */
    public void remove(String key, String str) {
        addToSet(key, str);
    }

    /**
     * Same set as getSet returns.
     */
    public Set<String> getVertexIdSet(String key) {
        return getSet(key);
    }
}
