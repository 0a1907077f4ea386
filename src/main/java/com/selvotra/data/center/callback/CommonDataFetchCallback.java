/*
 * Fetch callback whose failures are routed through CommonDataCallbackHelper. Subclasses override
 * handleDataFailure to consume an error or onDataFailure to receive it.
 */
package com.selvotra.data.center.callback;

import android.util.Log;

import com.selvotra.network.operation.helper.response.ErrorInfo;

public abstract class CommonDataFetchCallback<T> extends DataFetchCallback<T> {
    private static final String TAG = CommonDataFetchCallback.class.getSimpleName();

    /**
     * The default returns false, so the helper's default handling runs.
     */
    protected boolean handleDataFailure(ErrorInfo info) {
        return false;
    }

    public void onDataFailure(ErrorInfo info) {

    }

    @Override
    public void onFailed(ErrorInfo info) {
        Log.i(TAG, "onFailed: errorCode=" + info.getErrorCode());
        CommonDataCallbackHelper.onFailed(this, info);
    }
}
