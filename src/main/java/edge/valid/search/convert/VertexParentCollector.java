/*
 * For each vertex of a stream, gathers related vertices into a shared id-to-vertex map. It asks
 * RelationCache for ids tied to the vertex and looks each one up under the current org key in
 * VertexCache or PureVertexCache. Found vertices go into the map; ids with no cached vertex are
 * logged and skipped. The vertex itself is added when its children list is not empty. The org key
 * lives in an AtomicReference shared across calls.
 */
package edge.valid.search.convert;

import android.util.Log;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import g.r.e.a.vertex.cache.VertexCache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class VertexParentCollector implements Consumer {
    public final boolean isMainSearch;
    public final AtomicReference orgRef;
    public final boolean fromVertexCache;
    public final Map parentMap;

    public VertexParentCollector(boolean isMainSearch, AtomicReference orgRef, boolean fromVertexCache, Map parentMap) {
        this.isMainSearch = isMainSearch;
        this.orgRef = orgRef;
        this.fromVertexCache = fromVertexCache;
        this.parentMap = parentMap;
    }

    @Override
    public final void accept(Object obj) {
        boolean isMainSearch = this.isMainSearch;
        AtomicReference orgRef = this.orgRef;
        boolean fromVertexCache = this.fromVertexCache;
        Map parentMap = this.parentMap;
        PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
        // With isMainSearch set, the org key follows the current vertex. Otherwise every lookup
        // uses the key the caller seeded, which in EvtaTiaSearchTask is the first vertex's org.
        if (isMainSearch) {
            orgRef.set(VertexHelper.resolveOrgKey(pureVertexEntity));
        }
        LogUtils.log(Log.WARN, SearchTasks.TAG, "convertToEvtaTiaSearchResultListAsync: org=" + ((String) orgRef.get()) + " isMainSearch=" + isMainSearch);
        LogUtils.log(Log.VERBOSE, SearchTasks.TAG, "convertToEvtaTiaSearchResultListAsync: a=" + pureVertexEntity);
        // The ids returned by RelationCache.getChildren for this vertex are the ones resolved
        // below.
        Set parents = RelationCache.getInstance().getChildren(pureVertexEntity);
        LogUtils.log(Log.INFO, SearchTasks.TAG, "convertToEvtaTiaSearchResultListAsync: parentIdSet=" + parents);
        if (CollectionUtils.isNotEmpty(parents)) {
            Iterator it = parents.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String pureVertexId = (String) it.next();
                // fromVertexCache picks the cache; both lookups are keyed by the org in orgRef
                // plus the id.
                PureVertexEntity pureVertexEntity2 = fromVertexCache ? VertexCache.getInstance().getEntity((String) orgRef.get(), pureVertexId) : PureVertexCache.getInstance().getVertex((String) orgRef.get(), pureVertexId);
                if (pureVertexEntity2 == null) {
                    LogUtils.log(Log.ERROR, SearchTasks.TAG, "convertToEvtaTiaSearchResultListAsync: parentPureVertexEntity=" + pureVertexEntity2 + " parentId=" + pureVertexId);
                    continue;
                }
                // A repeated id replaces the stored vertex; in EvtaTiaSearchTask's LinkedHashMap
                // it keeps its first position.
                parentMap.put(pureVertexId, pureVertexEntity2);
            }
        }
        if (CollectionUtils.isNotEmpty(pureVertexEntity.children)) {
            // The vertex is keyed by its own id, so it merges with any entry for the same id added
            // while processing another vertex.
            parentMap.put(pureVertexEntity.id, pureVertexEntity);
        }
    }
}
