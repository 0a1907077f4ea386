/*
 * Empty implementation of ForwardMapSaveCallback; the TokenRefresher argument is not stored.
 */
package app.user.session;

import app.cache.disk.CacheManager;

public class PreloadCallback implements CacheManager.ForwardMapSaveCallback{

     public PreloadCallback( TokenRefresher tokenRefresher) {

     }
}
