package app.cache.disk;

/**
 * Listener of the group edge update read at launch; it needs nothing back.
 */
public class SyncListenerImpl implements CacheManager.GroupEdgeUpdatedListener {
}
