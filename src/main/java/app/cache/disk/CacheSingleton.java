/*
 * Lazily creates a single shared CacheSingleton using double-checked locking, and the volatile
 * field publishes only a fully constructed instance to other threads.
 */
package app.cache.disk;

public class CacheSingleton {

    public static volatile CacheSingleton INSTANCE;

    public static CacheSingleton getInstance() {
        if (INSTANCE == null) {
            synchronized (CacheSingleton.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheSingleton();
                }
            }
        }
        return INSTANCE;
    }

    public interface CacheSingletonListener {
    }
}
