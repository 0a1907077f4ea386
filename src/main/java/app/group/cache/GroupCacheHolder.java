/*
 * Lazily created process-wide singleton. It also acts as the namespace for two callback marker
 * interfaces that the FileCache adapters accept.
 */
package app.group.cache;

public class GroupCacheHolder {
    public static final String TAG = "j";

    public static volatile GroupCacheHolder instance;

    /**
     * Double-checked locking: the volatile field makes an instance created inside the synchronized
     * block visible to threads that skip the lock.
     */
    public static GroupCacheHolder getInstance() {
        if (instance == null) {
            synchronized (GroupCacheHolder.class) {
                if (instance == null) {
                    instance = new GroupCacheHolder();
                }
            }
        }
        return instance;
    }

    public interface ResultCallback {
    }

    public interface SuccessCallback {
    }
}
