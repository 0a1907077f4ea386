package app.cache.disk;

import app.vertex.cache.VertexCategoryResolver;

/**
 * 接口转发器：分类列表回调
 */
public class ForwardingCallback
        implements VertexCategoryResolver.CategoryListCallback {
    public final DataCache.CategoryListListener callback;

    /**
     * The cache argument is accepted but not stored. Only the listener is kept.
     */
    public ForwardingCallback(DataCache dataCache, DataCache.CategoryListListener listener) {
        callback = listener;
    }
}
