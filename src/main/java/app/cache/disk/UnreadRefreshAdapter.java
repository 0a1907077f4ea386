package app.cache.disk;

import app.cache.callback.UnreadRefresher;
import app.notification.manager.UnreadBadgeManager;

/**
 * Keeps the owner and listener passed to the constructor. A loaded unread count goes to the owner
 * and, with a listener, to the launcher badge.
 */
public class UnreadRefreshAdapter implements UnreadRefresher.RefreshListener, UnreadRefresher.UnreadListener {
    public final CacheManager owner;
    public final CacheManager.WebSearchCallback listener;

    public UnreadRefreshAdapter(CacheManager owner, CacheManager.WebSearchCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onUnreadInit(int unreadCount) {
        owner.unreadCount = unreadCount;
        if (listener != null) {
            UnreadBadgeManager.getInstance().update(unreadCount, false, true);
        }
    }
}
