/*
 * Keeps one process-wide concurrent map from an edge-set key to its set of updated IDs, and
 * reaches it through a lazily created singleton. getUpdatedSet looks up the set for a key through
 * a collection helper. clearUpdatedSets empties every set and then the map itself.
 */
package app.share.cache;

import com.annimon.stream.Stream;

import app.util.AppUtils;
import app.util2.CollectionUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 边更新缓存
 */
public class EdgeUpdateCache {
    /**
     * 边更新时集合映射
     */
    public static final Map<String, Set<String>> updatedSetMap = new ConcurrentHashMap<>();

    /**
     * volatile makes other threads see a fully built instance once the reference is set, which
     * double-checked locking depends on.
     */
    public static volatile EdgeUpdateCache instance;

    public static EdgeUpdateCache getInstance() {
        if (instance == null) {
            synchronized (EdgeUpdateCache.class) {
                // Checked again under the lock so that two threads passing the first check at the
                // same time create only one instance.
                if (instance == null) {
                    instance = new EdgeUpdateCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获得某边集的更新集
     */
    public final Set<String> getUpdatedSet(String id) {
        return CollectionUtils.getOrCreateCopyOnWriteSet(updatedSetMap, id);
    }

    /**
     * 清除更新集映射
     */
    public void clearUpdatedSets() {
        // Each set is emptied before the map is cleared, so a set a caller got earlier from
        // getUpdatedSet also becomes empty instead of keeping stale IDs.
        if (AppUtils.hasEntries(updatedSetMap)) {
            Stream.of(updatedSetMap).forEach(entry -> entry.getValue().clear());
        }
        updatedSetMap.clear();
    }

    /**
     * 边更新集加载监听接口
     */
    public interface LoadListener {
    }

    /**
     * 由项目详情页实现的监听接口
     */
    public interface DetailListener {
    }
}
