/*
 * Handles a file-cache save success by reaching through a SuccessCallbackAdapter to its
 * ForwardMapSaveCallback. The listener must be that adapter and a non-null inner callback must be
 * a PreloadCallback, or ClassCastException is thrown.
 */
package app.user.session;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.SuccessCallbackAdapter;

public class SaveSuccessCallback implements FileCache.SuccessCallback{
     public final AuthManager.ProfileListener callback;

     public SaveSuccessCallback( AuthManager authManager, AuthManager.ProfileListener callback) {
          this.callback = callback;
     }

     @Override
     public void onSuccess() {
          if (callback != null) {
               CacheManager.ForwardMapSaveCallback saveCallback = ((SuccessCallbackAdapter) callback).callback;
               if (saveCallback != null) {
                    PreloadCallback preloadCallback = (PreloadCallback) saveCallback;
               }
          }
     }
}
