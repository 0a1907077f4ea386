package app.notification.store;

/**
 * Holder of the notification version reads and writes and the listener types they report to.
 */
public class NotificationVersionStore {

    public static final String TAG = NotificationVersionStore.class.getSimpleName();

    public static volatile NotificationVersionStore instance;

    public static NotificationVersionStore getInstance() {
        if (instance == null) {
            synchronized (NotificationVersionStore.class) {
                if (instance == null) {
                    instance = new NotificationVersionStore();
                }
            }
        }
        return instance;
    }

    public interface LoadCallback {
    }

    public interface SaveCallback {
    }
}
