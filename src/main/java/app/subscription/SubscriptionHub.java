/*
 * Groups subscriptions for one owner. Every hub shares the SubscriptionCache singleton, while its
 * subscribers map and CompositeDisposable belong to it alone.
 */
package app.subscription;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionHub {
    public SubscriptionCache cache;
    public Map<String, Observable<?>> subscribers;
    public CompositeDisposable disposables;

    public SubscriptionHub() {
        this.cache = SubscriptionCache.getInstance();
        this.subscribers = new HashMap<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Disposes every subscription held here and forgets the subscribers.
     */
    public void clear() {
        // CompositeDisposable.clear leaves the container usable, so the hub can take new
        // subscriptions afterwards; the shared cache isn't touched.
        disposables.clear();
        subscribers.clear();
    }
}
