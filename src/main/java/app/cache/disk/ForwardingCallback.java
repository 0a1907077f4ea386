package app.cache.disk;

import app.vertex.cache.VertexCategoryResolver;

/**
 * 接口转发器：分类列表回调
 */
public class ForwardingCallback
        implements VertexCategoryResolver.CategoryListCallback {
    public final CacheManager.CategoryListListener callback;

    /**
     * The cache argument is accepted but not stored. Only the listener is kept.
     */
    public ForwardingCallback(CacheManager dataCache, CacheManager.CategoryListListener listener) {
        callback = listener;
    }

    /**
     * The category list is saved; the listener needs nothing back.
     */
    @Override
    public void onSuccess() {
    }
}
