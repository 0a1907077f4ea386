package app.notification.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.selvotra.data.center.notification.utils.NotificationEntityHelper;

import app.cache.disk.CacheManager;
import app.util2.StringUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

/**
 * Process-wide holder for the push alias and for cancelling shown notifications. context must be
 * set before any other call.
 */
public class PushManager {

    public static volatile PushManager instance;

    public Context context;

    /**
     * Sequence number passed to each alias call; every alias request takes the next value.
     */
    public int sequence = 1;

    public boolean aliasSet;

    public boolean aliasPending;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds the logged-in uid as the push alias, once per login; a blank uid binds nothing.
     */
    public void syncAlias() {
        String uid = CacheManager.getInstance().getUid();
        if (!StringUtils.isBlank(uid) && !aliasPending && !aliasSet) {
            aliasPending = true;
            JPushInterface.setAlias(context, sequence++, uid);
            aliasSet = true;
            aliasPending = false;
        }
    }

    /**
     * Cancels the shown notification recorded for this push message id; an unknown id cancels
     * nothing.
     */
    public void cancelNotification(String pushId) {
        int id = NotificationEntityHelper.expungeNotificationIdMap(pushId);
        if (id != 0) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
    }

    public void cancelNotifications(List<String> pushIds) {
        if (pushIds != null) {
            for (String pushId : pushIds) {
                cancelNotification(pushId);
            }
        }
    }

    public void dismissByCustomUid(String uid) {
        cancelNotification(uid);
    }
}
