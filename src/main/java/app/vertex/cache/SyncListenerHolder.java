/*
 * Lazily created singleton that also scopes two method-less listener types; TipsClosedFlagCallback
 * casts SyncSuccessListener to VertexTipsCallback.
 */
package app.vertex.cache;

public class SyncListenerHolder {
    public static final String TAG = "m0";
    public volatile static SyncListenerHolder instance;

    public static SyncListenerHolder getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance exists.
        if (null == instance) {
            synchronized (SyncListenerHolder.class) {
                if (null == instance) {
                    instance = new SyncListenerHolder();
                }
            }
        }
        return instance;
    }

    public interface SyncSuccessListener {
    }

    public interface SyncCompleteListener {
    }
}
