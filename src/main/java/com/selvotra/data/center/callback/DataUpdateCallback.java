/*
 * Adds no behaviour to DataFetchCallback; it is a separate base type for update callbacks.
 */
package com.selvotra.data.center.callback;

public abstract class DataUpdateCallback<T> extends DataFetchCallback<T> {
    private static final String TAG = DataUpdateCallback.class.getSimpleName();

    public DataUpdateCallback() {
        super();
    }

}
