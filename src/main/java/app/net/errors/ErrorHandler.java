/*
 * Routes an ErrorInfo by code. Codes 401002 and 403001 bypass the callback: when LoginHolder
 * reports a signed-in user, TokenRefresher.refreshing is set, SessionCleaner logs out and
 * AppRouter opens login, otherwise nothing happens. Any other code may first be swallowed by an
 * ErrorInterceptCallback's shouldIntercept; if not, a missing message is filled from ErrorMessages
 * and the error goes to onErrorFallback or, for an ErrorHandlingCallback, to onError.
 */
package app.net.errors;

import android.util.Log;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.common.support.ErrorMessages;
import app.login.aspect.LoginHolder;
import app.navigation.AppRouter;
import app.user.session.SessionCleaner;
import app.user.session.TokenRefresher;
import app.util.text.StringHelper;
import net.rentarex.callback.ResponseCallback;

public class ErrorHandler {

    public static final String TAG = "a";

    public static void handleError(ResponseCallback callback, ErrorInfo response) {
        String str = TAG;
        response.getErrorCode();
        // Stays false for callbacks that are not ErrorInterceptCallback, so they never skip the
        // message fill.
        boolean intercepted = false;
        if (response.getErrorCode() == 401002 || response.getErrorCode() == 403001) {
            // token no longer valid: log out once per signed-in session and route to login
            if (LoginHolder.getInstance().assistant.isLogin(AwesomeUtils.getApp())) {
                TokenRefresher.getInstance().refreshing = true;
                String token = CacheManager.getInstance().getToken();
                // The cached token is read once, before logout, and whether it is present is
                // logged before and after it.
                LogUtils.log(Log.INFO, str, StringHelper.concatStrings("handleTokenValid: 00 tokenFromCache=", String.valueOf(token != null)));
                SessionCleaner.getInstance().logout(false, false, false);
                LogUtils.log(Log.INFO, str, StringHelper.concatStrings("handleTokenValid: 11 tokenFromCache=", String.valueOf(token != null)));
                AppRouter.getInstance().openLoginOnce();
            }
        } else {
            if (callback instanceof ErrorInterceptCallback) {
                intercepted = ((ErrorInterceptCallback) callback).shouldIntercept(response);
            }
            if (!intercepted) {
                int errorCode = response.getErrorCode();
                // A message already set on the ErrorInfo is kept.
                if (response.getErrorMessage() == null) {
                    response.setErrorMessage(ErrorMessages.getMessage(response.getErrorCode()));
                }
                // The two callback classes are separate BaseCallback subclasses, so at most one
                // branch runs; any other callback type only gets the message filled.
                if (callback instanceof ErrorInterceptCallback) {
                    ((ErrorInterceptCallback) callback).onErrorFallback(response);
                } else if (callback instanceof ErrorHandlingCallback) {
                    ((ErrorHandlingCallback) callback).onError(response);
                }
            }
        }
    }
}
