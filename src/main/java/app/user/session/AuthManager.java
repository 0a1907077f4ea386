/*
 * Lazily created singleton whose TokenListener and ProfileListener types are what
 * RefreshTokenCallback and SaveSuccessCallback cast to cache adapters.
 */
package app.user.session;

public class AuthManager {


    public static final String TAG = "j";
    public static volatile AuthManager instance;

    public interface TokenListener {
    }

    public interface ProfileListener {
    }


    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }


}
