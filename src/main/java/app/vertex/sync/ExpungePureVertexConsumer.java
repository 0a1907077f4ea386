/*
 * Removes one vertex, given by its id as a String, from the pure vertex cache and the wrapper
 * cache, and also drops its foreign share edge when it has one.
 */
package app.vertex.sync;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.share.cache.ShareUpdateHelper;
import app.share.cache.VertexShareVersionCache;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;

// Removes a single pure vertex from the local caches
public final class ExpungePureVertexConsumer implements Consumer {
    public static final ExpungePureVertexConsumer INSTANCE = new ExpungePureVertexConsumer();

    @Override
    public final void accept(Object value) {
        String id = (String) value;
        String groupId = PureVertexCache.getInstance().getVertexGroupId(id);
        VertexWrapperEntity entity = VertexWrapperCache.getInstance().getCachedWrapper(groupId, id);
        // Nothing is removed when no wrapper is cached for the id under its group.
        if (entity != null) {
            PureVertexCache.getInstance().removeVertex(groupId, id);
            VertexHelper.removeFromCacheById(groupId, id);
            if (VertexHelper.isWrapperSharedToOthers(entity) && ShareUpdateHelper.isForeignEdge(id)) {
                ShareUpdateHelper.removeForeignEdge(id);
                // Dropping a foreign edge stamps the vertex's share version with the current time
                // in milliseconds.
                VertexShareVersionCache.getInstance().saveVersion(id, System.currentTimeMillis());
            }
        }
    }
}
