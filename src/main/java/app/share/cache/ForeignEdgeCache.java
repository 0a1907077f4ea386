/*
 * Keeps a process-wide copy-on-write set of foreign edge IDs and reaches it through a lazily
 * created singleton. containsEdge tests membership in that static set. Other classes add to and
 * remove from the set directly.
 */
package app.share.cache;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 外来边变化集缓存
 */
public class ForeignEdgeCache {
    /**
     * 外来边变化集
     */
    public static final Set<String> foreignEdgeSet = new CopyOnWriteArraySet<>();

    /**
     * volatile plus the locked second check keeps double-checked creation to one visible instance.
     */
    public static volatile ForeignEdgeCache instance;

    public static ForeignEdgeCache getInstance() {
        if (instance == null) {
            synchronized (ForeignEdgeCache.class) {
                if (instance == null) {
                    instance = new ForeignEdgeCache();
                }
            }
        }
        return instance;
    }

    /**
     * 是否包含某条边
     */
    public boolean containsEdge(String id) {
        return foreignEdgeSet.contains(id);
    }
}
