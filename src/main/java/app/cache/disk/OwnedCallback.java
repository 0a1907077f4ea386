package app.cache.disk;

/**
 * Listener of the official edge list flag read at launch; it needs nothing back.
 */
public class OwnedCallback implements CacheManager.FontSpecFlagListener {
}
