/*
 * Contract for writing one kind of data: a general update, a local-only write and a remote-only
 * write. Each comes in a long form carrying user id, access token and language, and a short form
 * carrying only type and data. Results come back through the DataUpdateCallback rather than a
 * return value.
 */
package com.selvotra.data.center.update;

import com.selvotra.data.center.callback.DataUpdateCallback;

public interface IDataUpdater<T> {

    void updateData(final String type, final String userId, final String accessToken, final String language, final Object data, final DataUpdateCallback<T> callback);

    void updateData(final String type, final Object data, final DataUpdateCallback<T> callback);

    void updateToLocal(final String type, final String userId, final String accessToken, final String language, final Object data, final DataUpdateCallback<T> callback);

    void updateToLocal(final String type, final Object data, final DataUpdateCallback<T> callback);

    void updateToRemote(final String type, final String userId, final String accessToken, final String language, final Object data, final DataUpdateCallback<T> callback);

    void updateToRemote(final String type, final Object data, final DataUpdateCallback<T> callback);
}
