/*
 * Base HTTP callback that unwraps a CommonResponse. A code of 200, or any payload that is not a
 * CommonResponse, counts as success: the payload is cached under tag when one is set, then
 * onDataSuccess runs, then the SaveTrigger. Any other code becomes an ErrorInfo sent to onFailed,
 * which does nothing here unless a subclass overrides it.
 */
package com.selvotra.data.center.callback;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import app.util2.StringUtils;

public abstract class DataFetchCallback<T> extends HttpCallback<T> {
    private static final String TAG = DataFetchCallback.class.getSimpleName();

    /**
     * Cache key for successful payloads; null or empty turns caching off.
     */
    private String tag;
    private SaveTrigger<T> saveTrigger;

    public DataFetchCallback() {

    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public SaveTrigger<T> getSaveTrigger() {
        return saveTrigger;
    }

    public void setSaveTrigger(SaveTrigger<T> saveTrigger) {
        this.saveTrigger = saveTrigger;
    }

    @Override
    public void onSuccess(T data) {
        if (data instanceof CommonResponse) {
            CommonResponse<?> commonResponse = (CommonResponse<?>) data;
            Log.d(TAG, "onSuccess code=" + commonResponse.code);
            // For example, code 4000 becomes handleFailed(4000), which calls onFailed with that
            // code and a null message.
            if (commonResponse.code == 200) {
                handleSuccess(data);
            } else {
                handleFailed(commonResponse.code);
            }
        } else {
            handleSuccess(data);
        }
    }

    private void handleSuccess(T data) {
        if (!StringUtils.isNullOrEmpty(tag)) {
            // The save is asynchronous; onDataSuccess does not wait for it, and only a successful
            // save is logged.
            DataCache.getInstance().saveAsync(tag, data, new DataCache.SaveCacheCallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "handleSuccess onSuccess: save cache success");
                }

            });
        }

        this.onDataSuccess(data);
        // The trigger always runs after onDataSuccess has returned.
        if (this.saveTrigger != null) {
            this.saveTrigger.onSave(data);
        }
    }

    private void handleFailed(int errorCode) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorCode);
        this.onFailed(errorInfo);
    }

    public abstract void onDataSuccess(T result);

    @Override
    public void onFailed(ErrorInfo info) {

    }

    public interface SaveTrigger<T> {
        void onSave(T data);
    }
}
