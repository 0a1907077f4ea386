package app.startup;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.LoginCallbackAdapter;

/**
 * Forwards a finished save to the callback of the listener.
 */
public class LoginSuccessListener implements FileCache.SuccessCallback {

    public final TokenManager.LoginCallback listener;

    public LoginSuccessListener(TokenManager tokenManager, TokenManager.LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        TokenManager.LoginCallback listener = this.listener;
        if (listener != null) {
            // The listener is cast to LoginCallbackAdapter, so any other LoginCallback
            // implementation throws ClassCastException.
            CacheManager.SaveViewModeCallback callback = ((LoginCallbackAdapter) listener).listener;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
