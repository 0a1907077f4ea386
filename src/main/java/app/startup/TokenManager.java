/*
 * Shared instance that builds day-scoped cache keys and declares two empty callback interfaces
 * used as listener types.
 */
package app.startup;

import app.cache.disk.CacheKeyBuilder;
import app.util2.DateUtils;

/**
 * Builds date based cache keys and declares the listener types used with them.
 */
public class TokenManager {

    public static final String TAG = "d";
    public static volatile TokenManager instance;

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }

        return instance;
    }

    /**
     * Joins today's date, an underscore and the secret before calling CacheKeyBuilder.build, so
     * the same secret gives a different key each day. For example, "token" becomes
     * "<today>_token".
     */
    public final String buildKey(String secret) {
        String sb = DateUtils.getToday()
                + '_'
                + secret;
        return CacheKeyBuilder.build(sb);
    }

    public interface TokenLoadCallback {
    }

    public interface LoginCallback {
    }
}
