/*
 * Lazily created singleton that also scopes two method-less listener types; callers cast these to
 * concrete callbacks, as OfficialEdgeListFlagCallback does.
 */
package app.vertex.cache;

public class ExportListenerHolder {
    public static final String TAG = "r0";
    public volatile static ExportListenerHolder instance;

    public static ExportListenerHolder getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance exists.
        if (null == instance) {
            synchronized (ExportListenerHolder.class) {
                if (null == instance) {
                    instance = new ExportListenerHolder();
                }
            }
        }
        return instance;
    }
    public interface ExportSuccessListener {
    }

    public interface ExportCompleteListener {
    }
}
