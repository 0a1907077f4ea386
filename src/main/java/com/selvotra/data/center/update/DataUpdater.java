/*
 * Base class that fills in every IDataUpdater method with an empty body, so a concrete updater
 * overrides only the update variants it supports. A variant left unoverridden returns at once and
 * never calls its callback, so a caller waiting on that callback gets no reply.
 */
package com.selvotra.data.center.update;

import com.selvotra.data.center.callback.DataUpdateCallback;

public abstract class DataUpdater<T> implements IDataUpdater<T> {

    private static final String TAG = DataUpdater.class.getSimpleName();

    @Override
    public void updateData(String type, String userId, String accessToken, String language, Object data, DataUpdateCallback<T> callback) {

    }

    @Override
    public void updateData(String type, Object data, DataUpdateCallback<T> callback) {

    }

    @Override
    public void updateToLocal(String type, String userId, String accessToken, String language, Object data, DataUpdateCallback<T> callback) {

    }

    @Override
    public void updateToLocal(String type, Object data, DataUpdateCallback<T> callback) {

    }

    @Override
    public void updateToRemote(String type, String userId, String accessToken, String language, Object data, DataUpdateCallback<T> callback) {

    }

    @Override
    public void updateToRemote(String type, Object data, DataUpdateCallback<T> callback) {

    }
}
