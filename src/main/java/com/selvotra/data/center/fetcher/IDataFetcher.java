/*
 * Three entry points for fetching data of type T for a URL and app data id, each delivering its
 * result through a DataFetchCallback.
 */
package com.selvotra.data.center.fetcher;

import com.selvotra.data.center.callback.DataFetchCallback;

public interface IDataFetcher<T> {

    void fetchData(String finalUrl, String appDataId , Object params, DataFetchCallback<T> callback);

    void fetchFromLocal(String finalUrl, String appDataId , Object params, DataFetchCallback<T>
            callback);

    void fetchFromRemote(String finalUrl, String appDataId , Object params, DataFetchCallback<T> callback);
}
