/*
 * Stores a string loaded from the file cache as the CacheManager's cacheKey, reached through an
 * IdCallbackAdapter. The listener must be that adapter type and any inner listener a
 * TokenPreloader.RefreshDateHandler, or the casts fail.
 */
package app.user.session;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.IdCallbackAdapter;
import app.cache.disk.TokenPreloader;

import java.util.Objects;

public class RefreshTokenCallback implements FileCache.LoadCallback{
     public final AuthManager.TokenListener callback;

     public RefreshTokenCallback( AuthManager authManager, AuthManager.TokenListener callback) {
          this.callback = callback;
     }

     @Override
     public void onLoaded(String jsonString) {
          // With a null callback the loaded value is dropped.
          if (callback != null) {
               IdCallbackAdapter idCallbackAdapter = (IdCallbackAdapter) callback;
               Objects.requireNonNull(idCallbackAdapter);
               idCallbackAdapter.cacheManager.cacheKey = jsonString;
               CacheManager.RefreshDateListener listener = idCallbackAdapter.listener;
               if (listener != null) {
                    CacheManager.RefreshDateListener handler = (TokenPreloader.RefreshDateHandler) listener;
               }
          }
     }
}
