/*
 * Adds one vertex ID to the updated set of the edge key held in a map entry. It is used per
 * element when a loaded edge map is replayed into EdgeUpdateCache.
 */
package app.share.cache;

import com.annimon.stream.function.Consumer;

import java.util.Map;
import java.util.Set;

/**
 * 把顶点ID加入对应边的更新集
 */
public final class EdgeUpdateConsumer implements Consumer<String> {
    public final EdgeUpdateCache cache;
    public final Map.Entry entry;

    public EdgeUpdateConsumer(EdgeUpdateCache cache, Map.Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void accept(String s) {
        // The entry is raw, so the key is cast here; a non-String key throws ClassCastException.
        String key = (String) this.entry.getKey();
        Set<String> updatedSet = this.cache.getUpdatedSet(key);
        if (!updatedSet.contains(s)) {
            updatedSet.add(s);
            EdgeUpdateCache.updatedSetMap.put(key, updatedSet);
        }
    }
}
