/*
 * Caches VertexWrapperEntity objects per org and id, built on demand from PureVertexCache's
 * vertices with VertexHelper.fromPureVertex. getWrapperOrLoad fills misses by id, findWrapperById
 * searches by name and refreshes the entry, and getCachedWrapper only reads. Every insert goes
 * through updateWrapperMap, which skips nulls.
 */
package app.vertex.cache;

import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.CollectionUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VertexWrapperCache {
    public static final String TAG = "l1";
    // Org -> Id -> Vertex
    public static final Map<String, Map<String, VertexWrapperEntity>> wrappersByOrg = new ConcurrentHashMap<>();

    public volatile static VertexWrapperCache instance;

    public static VertexWrapperCache getInstance() {
        if (null == instance) {
            synchronized (VertexWrapperCache.class) {
                if (null == instance) {
                    instance = new VertexWrapperCache();
                }
            }
        }
        return instance;
    }

    /**
     * On a miss it reads the vertex from PureVertexCache's group map for the org. When the
     * conversion yields null, it logs at debug level and returns null without caching anything, so
     * the next call tries again.
     */
    public VertexWrapperEntity getWrapperOrLoad(String org, String id) {
        Map<String, VertexWrapperEntity> wrappersById = getOrgWrappers(org);
        VertexWrapperEntity vertexWrapper = wrappersById.get(id);
        if (null == vertexWrapper) {
            PureVertexEntity vertex = PureVertexCache.getInstance().getGroupMap(org).get(id);
            vertexWrapper = VertexHelper.fromPureVertex(vertex);
            if (vertexWrapper == null) {
                LogUtils.log(Log.DEBUG, TAG, StringHelper.concatFourStrings("getVertexWrapperEntity: org=", org, " id=", id));
            }
            updateWrapperMap(org, vertexWrapper);
        }
        return vertexWrapper;
    }

    //用 name 去查找 壳
    public VertexWrapperEntity findWrapperById(String org, String name) {
        // Takes the first vertex, in the group map's iteration order, whose name equals name; a
        // match is converted anew and overwrites the cached entry for its id. No match returns
        // null.
        VertexWrapperEntity wrapper = null;
        Map<String, PureVertexEntity> vertexMap = PureVertexCache.getInstance().getGroupMap(org);
        if (AppUtils.CollectionUtils.isNotEmpty(vertexMap)) {
            Optional<PureVertexEntity> vertex = Stream.of(vertexMap)
                    .map(EntryValueMapper.INSTANCE)
                    .filter(new NameMatchPredicate(name))
                    .findFirst();
            if (vertex.isPresent()) {
                wrapper = VertexHelper.fromPureVertex(vertex.get());
                updateWrapperMap(org, wrapper);
            }
        }
        return wrapper;
    }

    /** Same as {@link #findWrapperById}: the wrapper of the org's vertex with the given name. */
    public VertexWrapperEntity getVertexWrapper(String org, String name) {
        return findWrapperById(org, name);
    }

    /**
     * Reads the cache only; returns null on a miss and never loads.
     */
    public VertexWrapperEntity getCachedWrapper(String org, String id) {
        Map<String, VertexWrapperEntity> wrappersById = getOrgWrappers(org);
        return wrappersById.get(id);
    }

    /**
     * Fetches the org's inner map through CollectionUtils.getOrCreateMap.
     */
    public final Map<String, VertexWrapperEntity> getOrgWrappers(String org) {
        return CollectionUtils.getOrCreateMap(wrappersByOrg, org);
    }

    public void updateWrapperMap(String org, VertexWrapperEntity wrapper) {
        // A null wrapper is logged at error level and ignored, so callers can pass conversion
        // results without checking them.
        if (wrapper == null) {
            LogUtils.log(Log.ERROR, TAG, "updateVertexWrapperMap: vertexWrapperEntity=" + wrapper + " org=" + org);
            return;
        }
        Map<String, VertexWrapperEntity> wrappersById = getOrgWrappers(org);
        wrappersById.put(wrapper.id, wrapper);
        // The org map is put back into the outer map after the wrapper is stored.
        wrappersByOrg.put(org, wrappersById);
    }
}
