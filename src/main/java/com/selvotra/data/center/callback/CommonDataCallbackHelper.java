/*
 * Routes a failed HTTP result to the two common callback types. Two specific error codes skip the
 * callback entirely: if a user is signed in, the token-refreshed flag is cleared, the login state
 * is synced to logged out and the login screen is opened once. Any other error first goes to the
 * callback's handleDataFailure hook. If that returns false, a missing message is filled in from
 * CommonError and onDataFailure is called. Callbacks of any other HttpCallback type get no
 * notification from this helper.
 */
package com.selvotra.data.center.callback;

import android.util.Log;

import com.selvotra.common.mvx.utils.CommonError;
import app.cache.disk.CacheManager;
import app.login.aspect.LoginHolder;
import app.navigation.AppRouter;
import com.selvotra.data.center.user.utils.LoginStateSyncHelper;
import com.selvotra.data.center.user.utils.TokenRefreshHelper;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

public class CommonDataCallbackHelper {
    private static final String TAG = CommonDataCallbackHelper.class.getSimpleName();

    public static void onFailed(final HttpCallback callback, ErrorInfo info) {
        Log.i(TAG, "onFailed: errorCode=" + info.getErrorCode());
        // For these two codes neither handleDataFailure nor onDataFailure runs, so the callback
        // hears nothing about this failure.
        if(info.getErrorCode() == 401002
                || info.getErrorCode() == 403001) {
            handleTokenValidIfNeed();
            return;
        }

        // Stays false for callbacks of neither common type; handleDataFailure then does nothing
        // for them either.
        boolean isProcessedInDataCallback = false;
        if(callback instanceof CommonDataFetchCallback<?>) {
            // A true result means the subclass has consumed the error, which suppresses the
            // default message lookup and onDataFailure.
            isProcessedInDataCallback = ((CommonDataFetchCallback<?>)callback).handleDataFailure(info);
        } else if(callback instanceof CommonDataUpdateCallback<?>) {
            isProcessedInDataCallback = ((CommonDataUpdateCallback<?>)callback).handleDataFailure(info);
        }

        if(!isProcessedInDataCallback) {
            handleDataFailure(callback, info);
        }
    }

    private static void handleDataFailure(final HttpCallback callback, ErrorInfo info) {
        Log.i(TAG, "handleDataFailure: errorCode=" + info.getErrorCode());
        // The lookup runs only when the message is null, so a message already set by the server or
        // the caller is kept.
        if (info.getErrorMessage() == null) {
            info.setErrorMessage(CommonError.getErrorMessage(info.getErrorCode()));
        }

        if(callback instanceof CommonDataFetchCallback<?>) {
            ((CommonDataFetchCallback<?>)callback).onDataFailure(info);
        } else if(callback instanceof CommonDataUpdateCallback<?>) {
            ((CommonDataUpdateCallback<?>)callback).onDataFailure(info);
        }
    }

    private static void handleTokenValidIfNeed() {
        // Once per signed-in session: handleTokenValid logs out, so later failures skip it until
        // the next login.
        boolean isLogin = LoginHolder.getInstance().assistant.isLogin(AwesomeUtils.getApp());
        Log.i(TAG, "handleTokenValidIfNeed: isLogin=" + isLogin);
        if(isLogin) {
            // The flag is reset before the logout sync so it does not still read as refreshed once
            // the session is gone.
            TokenRefreshHelper.getInstance().updateTokenRefreshed(false);
            handleTokenValid();
        }
    }

    private static void handleTokenValid() {
        // The token is read only to log whether one was cached. Both log lines print this same
        // value, read before the sync.
        String tokenFromCache = CacheManager.getInstance().getToken();
        LogUtils.iTag(TAG, "handleTokenValid: 00 hasTokenFromCache=" + (tokenFromCache != null));
        // Passing false pushes the logged-out state; because of this, handleTokenValidIfNeed sees
        // isLogin false on later failures.
        LoginStateSyncHelper.getInstance().syncLoginState(false);
        LogUtils.iTag(TAG, "handleTokenValid: 11 hasTokenFromCache=" + (tokenFromCache != null));

        goToLogin();
    }

    /**
     * Opens the login route, sliding in from the bottom, unless it is open already (the screen
     * that answers the logged-out state may have opened it).
     */
    private static void goToLogin() {
        AppRouter.getInstance().openLoginOnce();
    }
}
