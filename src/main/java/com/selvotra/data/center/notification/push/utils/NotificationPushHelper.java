/*
 * Wraps the JPush SDK as a lazily created singleton. init must run first, because every later call
 * passes the stored application context to JPush or NotificationManager. The no-argument setAlias
 * reads the uid from the cache and uses two flags so the alias is requested once. If JPush is not
 * yet connected, it polls on an IO thread. deleteAlias bumps a generation counter that stops any
 * pending poll and resets the flags. The class also cancels system notifications through ids kept
 * by NotificationEntityHelper, and updates the launcher badge and cached unread count.
 */
package com.selvotra.data.center.notification.push.utils;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.annimon.stream.Stream;
import com.selvotra.app.badge.IconBadgeNumManager;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.data.center.R;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationPushHelper {
    private static final String TAG = "NotificationPushHelper";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile NotificationPushHelper sInstance = null;

    private Application mApplication;
    /**
     * Sequence number passed to every JPush alias call, incremented after each use and shared by
     * setAlias and deleteAlias.
     */
    private int mSequence = 1;
    /**
     * Set when an alias request starts and cleared only by deleteAlias, so after one request later
     * setAlias calls do nothing until the alias is deleted.
     */
    private boolean mIsAliasModifying;
    private boolean mIsAliasModified;
    /**
     * Starts at 0, so sendIconNumNotification(0) on a fresh instance changes neither the cache nor
     * the badge.
     */
    private int mUnreadCount;
    /**
     * Volatile because the IO polling thread reads it. Each deleteAlias increments it, and a poll
     * that captured an older value gives up.
     */
    private volatile int mAliasGeneration;

    private IconBadgeNumManager mIconBadgeNumManager = new IconBadgeNumManager();
    private CommonConfirmDialog mPermissionConfirmDialog;

    public static NotificationPushHelper getInstance() {
        if (sInstance == null) {
            synchronized (NotificationPushHelper.class) {
                if (sInstance == null) {
                    sInstance = new NotificationPushHelper();
                }
            }
        }
        return sInstance;
    }

    private NotificationPushHelper() {
    }

    public void setDebugMode(boolean isDebug) {

        JPushInterface.setDebugMode(isDebug);
    }

    /**
     * Stores the application context, not the passed one, so the singleton holds no activity.
     */
    public void init(Context context) {
        mApplication = (Application) context.getApplicationContext();

        JPushInterface.init(context.getApplicationContext());
    }

    public void stopPush() {
        JPushInterface.stopPush(mApplication);
    }

    public void resumePush() {
        JPushInterface.resumePush(mApplication);
    }

    public void smartResumePush() {
        Log.i(TAG, "smartResumePush: 00==");

        // resume push if push is stopped
        if (isPushStopped()) {
            Log.v(TAG, "smartResumePush: 00==");
            resumePush();
        }
    }

    /**
     * return boolean: true means the push is stopped state, false the push is resumed state.
     */
    public boolean isPushStopped() {
        return JPushInterface.isPushStopped(mApplication);
    }


    /**
     * The first call sends sequence 1, the next 2, and so on, with deleteAlias drawing from the
     * same counter.
     */
    public void setAlias(String alias) {
        Log.i(TAG, "setAlias: alias=" + alias);
        JPushInterface.setAlias(mApplication, mSequence++, alias);
    }

    public void setIsAliasModified(final boolean modify) {
        mIsAliasModified = modify;
    }

    /**
     * A blank uid returns at once without even the permission check. Otherwise the permission
     * check runs on every call, even when the alias was already set.
     */
    public void setAlias() {
        final String uid = CacheManager.getInstance().getUid();

        if (!StringUtils.isBlank(uid)) {
            checkPushPermission();

            final String TAG = NotificationPushHelper.TAG;
            LogUtils.vTag(TAG, "setAlias: mIsAliasModifying=" + mIsAliasModifying + " mIsAliasModified=" + mIsAliasModified);

            if (!mIsAliasModifying && !mIsAliasModified) {
                mIsAliasModifying = true;

                final boolean connected = JPushInterface.getConnectionState(mApplication);
                LogUtils.iTag(TAG, "setAlias: connected=" + connected);

                if (connected) {
                    setAlias(uid);
                } else {
                    // wait until JPush is connected, then set the alias
                    final int generation = mAliasGeneration;
                    RxjavaUtil.doInIOThread(new IOTask<Void>(null) {
                        @Override
                        public void doInIOThread() {
                            // Polls every 500 ms on an IO thread. The loop ends once connected
                            // or the alias is deleted, and an interrupted sleep is printed and
                            // polling goes on.
                            boolean internalConnected = false;
                            while (!internalConnected && generation == mAliasGeneration) {
                                try {
                                    Thread.sleep(500L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                internalConnected = JPushInterface.getConnectionState(mApplication);
                                LogUtils.vTag(TAG, "setAlias: internalConnected=" + internalConnected);
                            }

                            // Checked again because deleteAlias may run during the last sleep,
                            // after which connection succeeded.
                            if (generation == mAliasGeneration) {
                                setAlias(uid);
                            }
                        }
                    });
                }
            }
        }
    }

    public void smartSetAlias() {
        smartResumePush();
        setAlias();
    }

    /**
     * Incrementing the generation cancels an in-flight poll, and clearing both flags lets the next
     * setAlias start a fresh request.
     */
    public void deleteAlias() {
        Log.i(TAG, "deleteAlias: 00==");

        JPushInterface.deleteAlias(mApplication, mSequence++);
        mAliasGeneration++;
        mIsAliasModifying = false;
        mIsAliasModified = false;
    }

    public void checkPushPermission() {
        Log.i(TAG, "checkPushPermission: JPushInterface.isNotificationEnabled(mApplication)=" + JPushInterface.isNotificationEnabled(mApplication) +
                " JPushInterface.ErrorCode.ERROR_CODE_ALIAS_OPERATORING=" + JPushInterface.ErrorCode.ERROR_CODE_ALIAS_OPERATORING);

        // isNotificationEnabled returns an int, and any value other than 1 is treated as disabled.
        // Each such call schedules another dialog.
        if (JPushInterface.isNotificationEnabled(mApplication) != 1) {
            // show the dialog on the ui thread after a short delay
            RxjavaUtil.doInUIThreadDelay(new UITask<Void>() {
                @Override
                public void doInUIThread() {
                    showPushPermissionDialog();
                }
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A new dialog is built on each call. The callbacks dismiss the dialog they belong to; the field
     * holds the most recently created dialog.
     */
    private void showPushPermissionDialog(){
        // One-element array because the listener is created inside the constructor call, before
        // any variable holds the dialog, yet its callbacks must reach that dialog.
        final CommonConfirmDialog[] dialogHolder = new CommonConfirmDialog[1];
        mPermissionConfirmDialog = dialogHolder[0] = new CommonConfirmDialog(AwesomeUtils.getTopActivityOrApp(), new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                JPushInterface.goToAppNotificationSettings(mApplication);
                dialogHolder[0].dismiss();
            }

            @Override
            public void onCanceled() {
                dialogHolder[0].dismiss();
            }
        });

        mPermissionConfirmDialog.init(0);

        String title = AppResUtils.getString(R.string.enable_push_permission_title);
        String cancel = AppResUtils.getString(R.string.tips_cancel);
        String confirm = AppResUtils.getString(R.string.tips_confirm);

        mPermissionConfirmDialog.show(title, cancel, confirm);
    }


    public void cancelNotificationAll() {
        // Cancels every notification this app has posted, whatever its id.
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * A null or empty list is a no-op. Each string id goes through the single-id overload.
     */
    public void cancelNotification(final List<String> notificationIdList) {
        if (ObjectUtils.isNotEmpty(notificationIdList)) {
            Stream.of(notificationIdList)
                    .forEach(notificationId -> {
                        cancelNotification(notificationId);
                    });
        }
    }

    /**
     * Removes the mapping as it reads it, so a second cancel for the same id finds no stored
     * number.
     */
    public void cancelNotification(final String notificationId) {
        int id = NotificationEntityHelper.expungeNotificationIdMap(notificationId);
        cancelNotification(id);
    }

    public void cancelNotification(final int id) {
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        Log.v(TAG, "cancelNotification: id=" + id);
        // 0 is treated as no notification to cancel, which is the case an unmapped id is expected
        // to reach here.
        if (id != 0) {
            notificationManager.cancel(id);
        }
    }


    /**
     * Acts only when the count differs from the last one seen. The field is updated before the
     * cache save and badge call, so a failure in either is not retried for the same count.
     * Exceptions are printed and swallowed.
     */
    public void sendIconNumNotification(final int count) {
        try {
            Log.v(TAG, "sendIconNumNotification: mUnreadCount=" + mUnreadCount + " count=" + count);
            if (mUnreadCount != count) {
                mUnreadCount = count;

                CacheManager.getInstance().saveUnreadCountToCacheAsync(count, new CacheManager.SaveUnreadCountCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "sendIconNumNotification saveUnreadCountToCacheAsync onSuccess: 00==");
                    }
                });
                mIconBadgeNumManager.setIconBadgeNum(mApplication, null, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
