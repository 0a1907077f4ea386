/*
 * Removes one vertex, given by its id as a String, from the in-memory vertex caches, and
 * ExpungeAsyncTask applies it to each removed id. A vertex that is shared to others and has a
 * foreign edge also loses that edge, and its share version is set to the current time in
 * milliseconds.
 */
package app.vertex.sync;

import android.util.Log;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.share.cache.ShareUpdateHelper;
import app.share.cache.VertexShareVersionCache;
import app.util2.StringUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;

// Consumer to expunge pure vertexes from cache
public final class ExpungeVertexConsumer implements Consumer {
    public static final ExpungeVertexConsumer INSTANCE = new ExpungeVertexConsumer();

    @Override
    public final void accept(Object value) {
        String id = (String)value;
        String groupId = PureVertexCache.getInstance().getVertexGroupId(id);
        // An id with no known group is logged and is then passed over by the isNotBlank check
        // below.
        if (groupId == null) {
            LogUtils.log(Log.ERROR, GroupVersionFetcher.TAG8, "expungePureVertexEntityListFromCache: a=" + id);
        }
        if (StringUtils.isNotBlank(groupId)) {
            VertexWrapperEntity entity = VertexWrapperCache.getInstance().getCachedWrapper(groupId, id);
            // Removal happens only while a wrapper is still cached for this group and id.
            if (entity != null) {
                PureVertexCache.getInstance().removeVertex(groupId, id);
                VertexHelper.removeFromCacheById(groupId, id);
                if (VertexHelper.isWrapperSharedToOthers(entity) && ShareUpdateHelper.isForeignEdge(id)) {
                    ShareUpdateHelper.removeForeignEdge(id);
                    VertexShareVersionCache.getInstance().saveVersion(id, System.currentTimeMillis());
                }
            }
        }
    }
}
