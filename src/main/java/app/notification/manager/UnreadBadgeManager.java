package app.notification.manager;

import android.app.Application;

import app.cache.disk.CacheManager;

import launcher.badge.vendor.IntentBadge;

/**
 * Shows the unread count on the launcher icon.
 */
public class UnreadBadgeManager {

    public static volatile UnreadBadgeManager instance;

    public int count;

    public static UnreadBadgeManager getInstance() {
        if (instance == null) {
            synchronized (UnreadBadgeManager.class) {
                if (instance == null) {
                    instance = new UnreadBadgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * save also stores the count in the cache; show sends it to the launcher. A launcher that
     * takes no badge broadcast leaves the icon as it is.
     */
    public void update(int count, boolean save, boolean show) {
        this.count = count;
        if (save) {
            CacheManager.getInstance().saveUnreadCountToCacheAsync(count, new CacheManager.SaveUnreadCountCallback() {

                @Override
                public void onSuccess() {
                }
            });
        }
        if (show) {
            try {
                new IntentBadge().updateBadge((Application) PushManager.getInstance().context, null, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
