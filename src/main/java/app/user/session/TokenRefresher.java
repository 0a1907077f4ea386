/*
 * Tracks whether a token refresh is under way and keeps today's date in two places:
 * CacheManager.cacheKey and the token_refresh_date disk entry. Turning it on writes the date to
 * both. Turning it off nulls the memory value and removes the disk entry, so both stores follow
 * the refreshing flag.
 */
package app.user.session;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.util2.DateUtils;

import java.util.Objects;

public class TokenRefresher {
     public static volatile TokenRefresher instance;

     public boolean refreshing;

     public static TokenRefresher getInstance() {
          if (instance == null) {
               synchronized (TokenRefresher.class) {
                    if (instance == null) {
                         instance = new TokenRefresher();
                    }
               }
          }
          return instance;
     }

     public void setRefreshing(boolean refreshing) {
          if (refreshing) {
               String currentDate = DateUtils.getToday();
               CacheManager.getInstance().cacheKey = currentDate;
               // requireNonNull on AuthManager.getInstance only makes sure that singleton exists;
               // the key itself is built from a fixed name.
               Objects.requireNonNull(AuthManager.getInstance());
               String refreshDateKey = CacheKeyBuilder.build("token_refresh_date");
               FileCache.getInstance().writeCache(refreshDateKey, currentDate);
               this.refreshing = true;
          } else {
               CacheManager.getInstance().cacheKey = null;
               Objects.requireNonNull(AuthManager.getInstance());
               String refreshDateKey = CacheKeyBuilder.build("token_refresh_date");
               FileCache.getInstance().removeCache(refreshDateKey);
               this.refreshing = false;
          }
     }
}
