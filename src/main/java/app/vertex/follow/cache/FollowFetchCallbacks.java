/*
 * Holds two empty marker interfaces for follow-fetch time and success callbacks, plus one lazily
 * created shared instance.
 */
package app.vertex.follow.cache;

public class FollowFetchCallbacks {
    public static final String TAG = "h";

    public interface TimeCallback {
    }

    public interface SuccessCallback {
    }

    public static volatile FollowFetchCallbacks INSTANCE;

    public static FollowFetchCallbacks getInstance() {
        // Double-checked locking; the volatile field lets other threads see the finished instance.
        if (INSTANCE == null) {
            synchronized (FollowFetchCallbacks.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FollowFetchCallbacks();
                }
            }
        }

        return INSTANCE;
    }
}
