/*
 * Routes update requests to the IDataUpdater that UrlConfig maps to a data type. Callers take the
 * single shared instance from getInstance, then call one of the six forwarding methods. Each
 * method looks the updater up afresh on every call and passes all arguments, type included,
 * through unchanged, so the chosen updater can branch on type too. No state is kept besides the
 * instance itself.
 */
package com.selvotra.data.center.update;

import com.selvotra.data.center.UrlConfig;
import com.selvotra.data.center.callback.DataUpdateCallback;

public class DataUpdaterFactory {
    private static final String TAG = DataUpdaterFactory.class.getSimpleName();

    private static volatile DataUpdaterFactory sInstance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static DataUpdaterFactory getInstance() {
        if (sInstance == null) {
            synchronized (DataUpdaterFactory.class) {
                if (sInstance == null) {
                    sInstance = new DataUpdaterFactory();
                }
            }
        }
        return sInstance;
    }

    private DataUpdaterFactory() {

    }

    public <T> void updateData(String type, String userId, String accessToken, String language, Object data, DataUpdateCallback<T> callback) {
        UrlConfig.getDataUpdater(type).updateData(type, userId, accessToken, language, data, callback);
    }

    public <T> void updateToLocal(String type, String userId, String accessToken, String language, Object data, DataUpdateCallback<T> callback) {
        UrlConfig.getDataUpdater(type).updateToLocal(type, userId, accessToken, language, data, callback);
    }

    public <T> void updateToRemote(String type, String userId, String accessToken, String language, Object data, DataUpdateCallback<T> callback) {
        UrlConfig.getDataUpdater(type).updateToRemote(type, userId, accessToken, language, data, callback);
    }

    public <T> void updateData(String type, Object data, DataUpdateCallback<T> callback) {
        UrlConfig.getDataUpdater(type).updateData(type, data, callback);
    }

    public <T> void updateToLocal(String type, Object data, DataUpdateCallback<T> callback) {
        UrlConfig.getDataUpdater(type).updateToLocal(type, data, callback);
    }

    public <T> void updateToRemote(String type, Object data, DataUpdateCallback<T> callback) {
        UrlConfig.getDataUpdater(type).updateToRemote(type, data, callback);
    }
}
