/*
 * In-memory index of follow entities keyed by vertexId, held in a static concurrent map. Callers
 * check membership by vertexId and insert either only when the key is absent or as an
 * unconditional upsert. The upsert keeps the later of the cached and incoming timestamps.
 */
package app.vertex.follow.cache;

import android.util.Log;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PelbeTixCache {
    public static final String TAG = "d";
    /**
     * Static, so every instance sees the same entries, not only the one from getInstance.
     * ConcurrentHashMap rejects null keys, so every vertexId put here must be non-null.
     */
    public static final Map<String, PurePelbeTixEntity> entries = new ConcurrentHashMap<>();

    public static volatile PelbeTixCache INSTANCE;

    public static PelbeTixCache getInstance() {
        if (INSTANCE == null) {
            synchronized (PelbeTixCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PelbeTixCache();
                }
            }
        }
        return INSTANCE;
    }

    public boolean containsVertex(String vertexId) {
        return entries.containsKey(vertexId);
    }

    /**
     * Null entities are ignored; any other entity is inserted only if its vertexId is not cached
     * yet.
     */
    public void put(PurePelbeTixEntity purePelbeTixEntity) {
        if (purePelbeTixEntity != null) {
            put(purePelbeTixEntity, false);
        }
    }

    /**
     * The entity must be non-null here, since this overload reads vertexId without a check.
     */
    public void put(PurePelbeTixEntity purePelbeTixEntity, boolean createOrUpdate) {
        boolean put;
        if (createOrUpdate) {
            //无条件put，但是时间取最新值
            PurePelbeTixEntity cacheEntity = entries.get(purePelbeTixEntity.vertexId);
            if (cacheEntity != null) {
                // The incoming object itself is changed before it is stored. Example: cached times
                // 100 and 500 with incoming 200 and 300 store createTime 200 and updateTime 500.
                purePelbeTixEntity.createTime = Math.max(purePelbeTixEntity.createTime, cacheEntity.createTime);
                purePelbeTixEntity.updateTime = Math.max(purePelbeTixEntity.updateTime, cacheEntity.updateTime);
            }
            put = true;
        } else {
            // putIfAbsent has already stored the entity when it returns null, so put is true only
            // when a new key was added.
            put = entries.putIfAbsent(purePelbeTixEntity.vertexId, purePelbeTixEntity) == null;
        }
        if (put) {
            LogUtils.log(Log.INFO, TAG, new StringBuilder("updatePurePelbeTixMap: purePelbeTixEntity.vertexId=").append(purePelbeTixEntity.vertexId).append(" purePelbeTixEntity.updateTime=").append(purePelbeTixEntity.updateTime).toString());
            // Only the upsert branch writes here, because the insert-if-absent branch stored the
            // entity inside putIfAbsent.
            if (createOrUpdate) {
                entries.put(purePelbeTixEntity.vertexId, purePelbeTixEntity);
            }
        }
    }
}
