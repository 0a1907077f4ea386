package app.cache.callback;

/**
 * Holder of the unread count loads and the listener types they report to.
 */
public class UnreadRefresher {

    public static volatile UnreadRefresher instance;

    public static UnreadRefresher getInstance() {
        if (instance == null) {
            synchronized (UnreadRefresher.class) {
                if (instance == null) {
                    instance = new UnreadRefresher();
                }
            }
        }
        return instance;
    }

    public interface RefreshListener {
    }

    public interface Callback {
    }

    public interface CompleteListener {
    }

    public interface UnreadListener {

        void onUnreadInit(int unreadCount);
    }
}
