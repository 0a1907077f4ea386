/*
 * A single instance routes each call to the fetcher UrlConfig assigns to the URL, adding the app
 * data id from DataCenter so callers pass only URL, params and callback.
 */
package com.selvotra.data.center.fetcher;

import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.UrlConfig;
import com.selvotra.data.center.callback.DataFetchCallback;

public class DataFetcherFactory {

    private static final String TAG = DataFetcherFactory.class.getSimpleName();

    private static volatile DataFetcherFactory sInstance;

    /**
     * Double-checked locking on the volatile field creates one instance on first use.
     */
    public static DataFetcherFactory getInstance() {
        if (sInstance == null) {
            synchronized (DataFetcherFactory.class) {
                if (sInstance == null) {
                    sInstance = new DataFetcherFactory();
                }
            }
        }

        return sInstance;
    }

    private DataFetcherFactory() {
    }

    public <T> void fetchData(String finalUrl, Object params, DataFetchCallback<T> callback) {
        // The fetcher is looked up on every call, so each URL chooses its own fetcher.
        UrlConfig.getDataFetcher(finalUrl).fetchData(finalUrl, DataCenter.getInstance().getAppDataId(), params, callback);
    }

    public <T> void fetchFromLocal(String finalUrl, Object params, DataFetchCallback<T> callback) {
        UrlConfig.getDataFetcher(finalUrl).fetchFromLocal(finalUrl, DataCenter.getInstance().getAppDataId(), params, callback);
    }

    public <T> void fetchFromRemote(String finalUrl, Object params, DataFetchCallback<T> callback) {
        UrlConfig.getDataFetcher(finalUrl).fetchFromRemote(finalUrl, DataCenter.getInstance().getAppDataId(), params, callback);
    }
}
