/*
 * Implements ExportListenerHolder.ExportSuccessListener by keeping a CacheManager and a
 * CacheManager.FontSpecCallback; it declares no listener methods itself.
 */
package app.cache.disk;

import app.vertex.cache.ExportListenerHolder;

public class ExportSuccessAdapter implements ExportListenerHolder.ExportSuccessListener {
    public final CacheManager owner;
    public final CacheManager.FontSpecCallback listener;

    public ExportSuccessAdapter(CacheManager owner, CacheManager.FontSpecCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
