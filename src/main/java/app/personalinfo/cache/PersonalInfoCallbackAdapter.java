/*
 * Passes a FileCache save success on to a personal-info callback: onSuccess treats the held
 * callback as a CacheManager.SaveHolder and calls its personalInfoCallback, doing nothing when
 * either is null.
 */
package app.personalinfo.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;

public class PersonalInfoCallbackAdapter implements FileCache.SuccessCallback {
    public final PersonalInfoCache.Callback2 callback;

    public PersonalInfoCallbackAdapter(PersonalInfoCache cacheManager, PersonalInfoCache.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        CacheManager.SavePersonalInfoCallback callback1;
        PersonalInfoCache.Callback2 callback = this.callback;
        // A non-null callback of any other Callback2 type fails this cast with ClassCastException.
        if (callback != null && (callback1 = ((CacheManager.SaveHolder) callback).personalInfoCallback) != null) {
            callback1.onSuccess();
        }
    }
}
