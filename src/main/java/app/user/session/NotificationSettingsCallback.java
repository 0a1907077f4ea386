/*
 * Takes cached notification-settings JSON, parses it with fastjson and stores the result on the
 * cache adapter's owner. The listener passed in must be a ConfigCallbackAdapter, and any listener
 * that adapter holds must be a TokenPreloader.NotificationSettingsHandler, or the casts throw
 * ClassCastException.
 */
package app.user.session;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.user.model.entity.NotificationSettingsEntity;

import app.cache.disk.CacheManager;
import app.cache.disk.ConfigCallbackAdapter;
import app.cache.disk.FileCache;
import app.cache.disk.TokenPreloader;

import java.util.Objects;

public class NotificationSettingsCallback implements FileCache.LoadCallback{

     public final SessionState.Listener callback;

     /**
      * The SessionState argument is not kept; only the listener is stored.
      */
     public NotificationSettingsCallback( SessionState sessionState, SessionState.Listener callback) {
          this.callback = callback;
     }

     @Override
     public void onLoaded(String jsonString) {
          // With a null callback the JSON is never parsed and nothing is stored.
          if (callback != null) {
               NotificationSettingsEntity cachePrefetchEntity = JSON.parseObject(jsonString, NotificationSettingsEntity.class);
               ConfigCallbackAdapter adapter = (ConfigCallbackAdapter) callback;
               Objects.requireNonNull(adapter);
               String message = "loadNotificationSettingsEntityFromCacheAsync: notificationSettingsEntity=" + cachePrefetchEntity;
               adapter.owner.notificationSettings = cachePrefetchEntity;
               CacheManager.NotificationSettingsListener listener = adapter.listener;
               if (listener != null) {
                    CacheManager.NotificationSettingsListener handler = (TokenPreloader.NotificationSettingsHandler) listener;
                    String preloadMessage = "preloadWhenLaunch : loadTokenEntityFromCacheAsync loadNotificationSettingsEntityFromCacheAsync : onSuccess: notificationSettingsEntity="
                            + cachePrefetchEntity;
               }

          }
     }
}
