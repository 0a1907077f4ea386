/*
 * Process-wide holder of a concurrent map from arbitrary keys to lists of RxJava subjects.
 * getInstance creates the one instance on its first call, and its synchronization stops racing
 * first calls from creating two.
 */
package app.subscription;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriptionCache {
    public ConcurrentHashMap<Object, List<io.reactivex.subjects.Subject>> subscriptions = new ConcurrentHashMap<>();

    public static SubscriptionCache instance;

    public static synchronized SubscriptionCache getInstance() {
        if (instance == null) {
            instance = new SubscriptionCache();
        }
        return instance;
    }
}
