/*
 * Implements ForwardRecordCache.ForwardRecordCacheListener by keeping a CacheManager and a
 * CacheManager.RecordCallback; it declares no listener methods of its own.
 */
package app.cache.disk;

import app.project.forward.cache.ForwardRecordCache;

public class ForwardRecordCacheAdapter implements ForwardRecordCache.ForwardRecordCacheListener {
    public final CacheManager owner;
    public final CacheManager.RecordCallback listener;

    public ForwardRecordCacheAdapter(CacheManager owner, CacheManager.RecordCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
