/*
 * okgo callback base that unwraps okgo Response objects into plain bodies for subclasses and
 * reduces errors to an ErrorInfo holding one status code; parsing is inherited from
 * CommonCallback.
 */
package com.selvotra.network.operation.helper.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class HttpCallback<T> extends CommonCallback<T> {

    private static final String TAG = "HttpCallback";

    public abstract void onSuccess(T response);

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    public void onCacheSuccess(T response) {
        Log.w(TAG, "onCacheSuccess 00 ==");
        // By default cached data reaches the same onSuccess as network data unless a subclass
        // overrides this method.
        onSuccess(response);
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        Log.w(TAG, "onCacheSuccess 11 ==");
        onCacheSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        int code = response.code();
        Log.e(TAG, "onError: response.code()=" + response.code());
        // -1 means okgo's Response has no HTTP status, so the raw response code is used when one
        // exists.
        if (code == -1) {
            if (response.getRawResponse() != null) {
                Log.e(TAG, "onError: response.getRawResponse().code()=" + response.getRawResponse().code() + " response.code()=" + response.code());
                code = response.getRawResponse().code();
            } else {
                Throwable throwable = response.getException();
                // A timeout or an unknown host is reported as 408; for example, a DNS failure
                // gives 408, while other exceptions keep -1.
                if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
                    code = 408;
                }
                Log.e(TAG, "onError: errorCode=" + code);
            }
        }
        super.onError(response);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(code);
        onFailed(errorInfo);
    }

    public void onFailed(ErrorInfo errorInfo) {

    }

}
