package app.cache.disk;

/**
 * Listeners handed to the cache loads at launch.
 */
public class CacheListeners {

    /**
     * Listener of the font spec read; it needs nothing back.
     */
    public static class LoadListenerImpl implements CacheManager.LoadListener {
    }
}
