/*
 * Takes the string a FileCache load delivers and writes it into the vertexFontSpec field of the
 * owner reached through the FontSettingsCallback given at construction. That callback must be a
 * CacheOwnerCallback, or the cast in onLoaded throws ClassCastException.
 */
package app.font.settings;

import app.cache.disk.CacheListeners;
import app.cache.disk.CacheManager;
import app.cache.disk.CacheOwnerCallback;
import app.cache.disk.FileCache;

public class FontNameCallbackImpl implements FileCache.LoadCallback {

    public final FontSettingsHolder.FontSettingsCallback callback;

    public FontNameCallbackImpl(FontSettingsHolder fontSettingsHolder, FontSettingsHolder.FontSettingsCallback fontSettingsCallback) {
        this.callback = fontSettingsCallback;
    }

    @Override
    public void onLoaded(String str) {
        // The field is copied to a local before the null check; with a null callback the loaded
        // string is dropped and nothing is written.
        FontSettingsHolder.FontSettingsCallback callback = this.callback;
        if (callback != null) {
            CacheOwnerCallback ownerCallback = (CacheOwnerCallback) callback;
            ownerCallback.owner.vertexFontSpec = str;
            CacheManager.LoadListener listener = ownerCallback.listener;
            if (listener != null) {
                CacheManager.LoadListener loadListener = (CacheListeners.LoadListenerImpl) listener;
            }
        }
    }
}
