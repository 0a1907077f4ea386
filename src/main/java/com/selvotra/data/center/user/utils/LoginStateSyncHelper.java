/*
 * Keeps the app's components in step when the user logs in or out. syncLoginState is the entry
 * point: on logout it may stop push and drop the push alias, then wipes per-user caches through
 * clearUserCache; on login it sets the alias. In both cases it then tells the login SDK the new
 * state and posts a CommonEvent on the default EventBus, so subscribers learn of the change only
 * after the local work above is done.
 */
package com.selvotra.data.center.user.utils;

import app.event.TargetInfo;
import app.login.aspect.LoginHolder;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.data.center.command.utils.CommandManager;
import com.selvotra.data.center.notification.push.utils.NotificationPushHelper;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;
import com.selvotra.data.center.personalinfo.avatar.utils.PersonalInfoAvatarHelper;
import com.selvotra.data.center.vertex.history.utils.PureVertexHistoryManager;
import com.selvotra.data.center.vertex.history.utils.VertexHistoryWrapperManager;
import com.selvotra.data.center.vertex.share.utils.EdgeUpdateManager;
import com.selvotra.data.center.vertex.share.utils.VertexShareHelper;
import com.selvotra.data.center.vertex.share.utils.VertexShareManager;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexWrapperManager;
import com.selvotra.utils.AwesomeUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginStateSyncHelper {

    private static final String TAG = LoginStateSyncHelper.class.getSimpleName();
    private static volatile LoginStateSyncHelper loginStateSyncHelper;

    public static LoginStateSyncHelper getInstance() {
        if (loginStateSyncHelper == null) {
            synchronized (LoginStateSyncHelper.class) {
                if (loginStateSyncHelper == null) {
                    loginStateSyncHelper = new LoginStateSyncHelper();
                }
            }
        }
        return loginStateSyncHelper;
    }

    private LoginStateSyncHelper() {

    }

    public void syncLoginStateAndGoToMinePage(boolean loginState) {
        syncLoginState(loginState);
    }

    /**
     * Treats the change as not a user switch, so a logout through this overload also stops push
     * and deletes the alias.
     */
    public void syncLoginState(boolean loginState) {
        syncLoginState(loginState, false);
    }

    public void syncLoginState(boolean loginState, boolean userSwitch) {
        if (!loginState) {
            // 登出的时候, 根据情况判定是否清除当前用户推送设置
            if (!userSwitch) {
                // Skipped when userSwitch is true, so push keeps running and the alias is left in
                // place; only the caches below are cleared.
                NotificationPushHelper.getInstance().stopPush();
                NotificationPushHelper.getInstance().deleteAlias();
            }
            // Caches are cleared before the SDK update and the broadcast, so a subscriber reacting
            // to the logout event already finds them empty.
            clearUserCache();
        } else {
            // 登录的时候, 智能设置 alias
            NotificationPushHelper.getInstance().smartSetAlias();
        }
        // 同步 SDK 登录状态
        LoginHolder.getInstance().assistant.updateLoginStatus(AwesomeUtils.getApp(), loginState);
        // 广播登录状态变化
        postCommonLoginStateChangeEvent(loginState);
    }

    /**
     * Posts the state as the string "true" or "false" in event.data, so subscribers must compare
     * text rather than cast to Boolean. The event is a plain post, not sticky, so only subscribers
     * registered at that moment receive it.
     */
    public void postCommonLoginStateChangeEvent(boolean isLogin) {
        Event event = new CommonEvent();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE;
        event.data = String.valueOf(isLogin);

        EventBus.getDefault().post(event);
    }

    /**
     * Posts a plain, non-sticky event to the common target with type 4099 after a sign-in: the
     * login, code and close-account pages close on it.
     */
    public void postCommonGoToHomePageEvent() {
        TargetInfo event = new TargetInfo();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE;
        EventBus.getDefault().post(event);
    }

    /**
     * 清除本地缓存
     */
    public void clearUserCache() {
        // personal info avatar default avatar option cache
        PersonalInfoAvatarHelper.getInstance().clearDefaultAvatarOptionFromCache();

        // address book cache
        AddressBookManager.getInstance().clearAddressBookFromCache();

        // common command cache
        CommandManager.getInstance().clearCommandEntityListFromCache();

        // clear all notifications
        NotificationPushHelper.getInstance().cancelNotificationAll();

        VertexShareHelper.clearVertexShareNotificationIdListMap();

        // Notification entity map cache
        NotificationEntityHelper.clearNotificationIdMap();

        // Edge updated cache
        EdgeUpdateManager.getInstance().clearForeignEdgeUpdatedFromCache();

        // Vertex share Version History cache
        VertexShareManager.getInstance().clearVertexShareVersionFromCache();

        // 清空加锁与解锁的缓存
        CacheManager.getInstance().clearCacheWhenLogout();

        // erase 的数据清空
        CacheManager.getInstance().eraseCacheWhenLogout();

        // Both the live vertex maps here and the history maps below are emptied, each in a pure
        // and a wrapper form, so no vertex of the old account remains in these managers.
        PureVertexManager.getInstance().clearPureVertexMap();

        VertexWrapperManager.getInstance().clearVertexWrapperMap();

        // 历史数据
        PureVertexHistoryManager.getInstance().clearPureVertexMap();

        // The two DataCache entries after this are removed by their literal keys, without going
        // through CacheKeyHelper.getCacheKey as SettingsManager does for its own keys.
        VertexHistoryWrapperManager.getInstance().clearVertexWrapperMap();

        // clear mobile number in login
        DataCache.getInstance().remove("MobileLogin");
        // verify code
        DataCache.getInstance().remove("CodeVerify");
    }

    /**
     * 是不是超级用户
     */
    public boolean isSuperUser() {
        return false;
    }
}
