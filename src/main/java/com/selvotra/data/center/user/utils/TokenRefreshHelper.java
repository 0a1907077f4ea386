/*
 * Tracks whether the login token has been refreshed today, using two pieces of state: the day of
 * the last refresh, kept in CacheManager, and an in-memory flag on the single shared instance.
 * checkRefreshDateAndTryToRefresh compares the cached day with DateUtils.getToday(). A match sets
 * the flag; anything else posts a refresh-request event on the default EventBus for a subscriber
 * to handle. updateTokenRefreshed then either writes today's date or clears the cached date
 * together with the flag.
 */
package com.selvotra.data.center.user.utils;

import android.util.Log;

import app.login.aspect.LoginHolder;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import app.cache.disk.CacheManager;
import com.selvotra.utils.AwesomeUtils;
import app.util2.DateUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Token 刷新辅助类
 *
 */
public class TokenRefreshHelper {
    private static final String TAG = TokenRefreshHelper.class.getSimpleName();

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private static volatile TokenRefreshHelper sInstance;

    /**
     * Starts false. Only setTokenRefreshed makes it true and only resetTokenRefreshed makes it
     * false, so saveRefreshDate alone leaves it as it was.
     */
    private boolean mIsTokenRefreshed;

    public static TokenRefreshHelper getInstance() {
        if (null == sInstance) {
            synchronized (TokenRefreshHelper.class) {
                if (null == sInstance) {
                    sInstance = new TokenRefreshHelper();
                }
            }
        }
        return sInstance;
    }

    private TokenRefreshHelper() {

    }


    /**
     * Writes today's date string synchronously and does not touch the flag.
     */
    public void saveRefreshDate() {
        String today = DateUtils.getToday();
        CacheManager.getInstance().saveTokenRefreshDateToCache(today);
    }

    /**
     * Does the same write asynchronously; the empty onSuccess means nothing waits for the write or
     * reacts when it finishes.
     */
    public void saveRefreshDateAsync() {
        String today = DateUtils.getToday();
        CacheManager.getInstance().saveTokenRefreshDateToCacheAsync(today,
                        new CacheManager.SaveTokenRefreshDateCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
    }

    /**
     * 检查 token 的刷新日期
     * 1、查询 token 的缓存刷新日期
     * 2、如果最后一次刷新日期不是当天，表示今天还没有刷新过 token
     * 3、发送刷新 token 请求事件
     */
    public void checkRefreshDateAndTryToRefresh() {
        // Without a cached token there is nothing to refresh, so the check stops before reading
        // the stored date.
        String tokenFromCache = CacheManager.getInstance().getToken();
        Log.i(TAG, "checkRefreshDateAndTryToRefresh: 00 tokenFromCache=" + tokenFromCache);
        if (null == tokenFromCache) {
            return;
        }
        CacheManager.getInstance().loadTokenRefreshDateFromCacheAsync(
                        new CacheManager.LoadTokenRefreshDateCallback() {
                            @Override
                            public void onSuccess(String tokenRefreshDate) {
                                String today = DateUtils.getToday();
                                Log.d(TAG, "checkRefreshDateAndTryToRefresh: 00 tokenRefreshDate=" + tokenRefreshDate + " today=" + today);
                                // A date that was never saved or was cleared is null and falls to
                                // the else branch, as does any stored day that differs from today;
                                // both cases post a refresh request.
                                if (null != tokenRefreshDate && tokenRefreshDate.equals(today)) {
                                    TokenRefreshHelper.this.setTokenRefreshed();
                                } else {
                                    Log.w(TAG, "checkRefreshDateAndTryToRefresh: token has not been refreshed yet today[" + today + "]");
                                    // 3、发送事件
                                    postRefreshTokenRequestEvent();
                                }

                            }
                        });
    }

    public boolean hasTokenRefreshed() {
        Log.d(TAG, "hasTokenRefreshed: 00 mIsTokenRefreshed=" + mIsTokenRefreshed);
        return mIsTokenRefreshed;
    }

    public void setTokenRefreshed() {
        this.mIsTokenRefreshed = true;
    }

    private void postRefreshTokenRequestEvent() {
        // The event is posted from an IO-thread task with zero delay, so the caller's thread
        // returns before any subscriber runs.
        RxjavaUtil.doInIOThreadDelay(new IOTask<Object>(null) {
            @Override
            public void doInIOThread() {
                Event eventInfo = new CommonEvent();
                eventInfo.target = CommonEvent.TARGET_COMMON;
                eventInfo.type = CommonEvent.TYPE_COMMON_REFRESH_TOKEN_REQUEST;
                EventBus.getDefault().post(eventInfo);
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * 清除缓存的刷新日期，并重置标志位
     */
    private void resetTokenRefreshed() {
        CacheManager.getInstance().clearTokenRefreshDateFromCache();
        this.mIsTokenRefreshed = false;
    }

    public void updateTokenRefreshed() {
        // Passes the current login state as hasRefreshed: while logged in it saves today's date,
        // and while logged out it clears the cached date and the flag.
        updateTokenRefreshed(LoginHolder.getInstance().assistant.isLogin(AwesomeUtils.getApp()));
    }

    public void updateTokenRefreshed(boolean hasRefreshed) {
        Log.d(TAG, "updateTokenRefreshed: hasRefreshed=" + hasRefreshed);
        if (hasRefreshed) {
            saveRefreshDate();
        } else {
            resetTokenRefreshed();
        }
    }
}
