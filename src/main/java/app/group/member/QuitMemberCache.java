/*
 * Lazily creates one process-wide instance, built under a class lock with double-checked locking
 * on a volatile field; Callback2 is an empty marker type for callbacks.
 */
package app.group.member;

public class QuitMemberCache {
    public interface Callback2 {

    }

    public static final String TAG = "h";

    public static volatile QuitMemberCache instance = null;

    public static QuitMemberCache getInstance() {
        if (QuitMemberCache.instance == null) {
            synchronized (QuitMemberCache.class) {
                if (QuitMemberCache.instance == null) {
                    QuitMemberCache.instance = new QuitMemberCache();
                }
            }
        }
        return QuitMemberCache.instance;
    }

}
