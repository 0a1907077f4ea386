/*
 * Implements ExportListenerHolder.ExportCompleteListener and keeps only the FollowVersionCallback,
 * not the CacheManager passed in.
 */
package app.cache.disk;

import app.vertex.cache.ExportListenerHolder;

public class ExportCompleteAdapter implements ExportListenerHolder.ExportCompleteListener {
    public final CacheManager.FollowVersionCallback listener;

    public ExportCompleteAdapter(CacheManager owner, CacheManager.FollowVersionCallback listener) {
        this.listener = listener;
    }
}
