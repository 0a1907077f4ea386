/*
 * Lazily created singleton alongside a static, thread-safe map from string keys to inner maps of
 * lists of string stacks. Since the map is static, it is shared process-wide and reachable without
 * getInstance.
 */
package app.vertex.cache;

import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class PendingStackCache {
    public static volatile PendingStackCache instance = null;
    /**
     * ConcurrentHashMap makes this outer map safe for concurrent access. The inner maps, lists and
     * stacks stored in it are not covered by that.
     */
    public static final Map<String, Map<String, List<Stack<String>>>> cacheMap =
            new ConcurrentHashMap<>();

    // 单例模式
    public static PendingStackCache getInstance(){
        if (instance == null) {
            synchronized (PendingStackCache.class) {
                if (instance == null) {
                    instance = new PendingStackCache();
                }
            }
        }
        return instance;
    }

    public PendingStackCache(){
    }
}
