/*
 * Implements ProjectVertexForwardCache.ForwardCacheCallbackListener and keeps only the
 * QuitCallback, not the CacheManager passed in.
 */
package app.cache.disk;

import app.project.forward.cache.ProjectVertexForwardCache;

public class ForwardCacheCallbackAdapter implements ProjectVertexForwardCache.ForwardCacheCallbackListener {
    public final CacheManager.QuitCallback listener;

    public ForwardCacheCallbackAdapter(CacheManager owner, CacheManager.QuitCallback listener) {
        this.listener = listener;
    }
}
