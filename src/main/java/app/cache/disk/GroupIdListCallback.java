package app.cache.disk;

/**
 * Listener of the group version read at launch; it needs nothing back.
 */
public class GroupIdListCallback implements CacheManager.IdListCallback {
}
