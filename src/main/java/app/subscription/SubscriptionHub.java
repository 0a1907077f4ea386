package app.subscription;

import i.a.f_2;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionHub {
    public SubscriptionCache cache;
    public Map<String, f_2<?>> subscribers;
    public i.a.m.a disposables;

    /**
     * Every hub shares the same cache instance but owns its own subscriber map and disposables.
     */
    public SubscriptionHub() {
        this.cache = SubscriptionCache.getInstance();
        this.subscribers = new HashMap<>();
        this.disposables = new i.a.m.a();
    }
}
