/*
 * Holds one lazily created ForwardRecordCache shared across the process, plus the empty listener
 * interface that ForwardRecordCacheCallback takes.
 */
package app.project.forward.cache;

// Records for project forward.
public class ForwardRecordCache {

    public static final String TAG = "g";

    public static volatile ForwardRecordCache instance;

    public static ForwardRecordCache getInstance() {
        if (instance == null) {
            synchronized (ForwardRecordCache.class) {
                // The second check inside the lock, together with the volatile field, keeps two
                // first callers that race from creating two instances.
                if (instance == null) {
                    instance = new ForwardRecordCache();
                }
            }
        }
        return instance;
    }

    public interface ForwardRecordCacheListener {
    }
}
