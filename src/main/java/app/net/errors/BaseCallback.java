/*
 * Funnels network results into one path: onSuccess2, onResponse, notifySuccess and dispatchResult
 * all reach onSuccess, which delivers non-CommonResponse data directly and a CommonResponse only
 * at code 200, otherwise wrapping the code in an ErrorInfo for handleError before onFinish.
 * deliverResult calls deliver without that check. The error entry points all call handleError,
 * empty here, without onFinish.
 */
package app.net.errors;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.FileCache;
import app.util2.StringUtils;
import net.rentarex.callback.ResponseCallback;

public abstract class BaseCallback<T> extends ResponseCallback<T> {

    public static final String TAG = "d";

    public interface Listener<T> {

        void onResult(T response);
    }

    /**
     * When non-empty, deliver starts a FileCache write of the data under this key; its completion
     * callback is empty, so nothing waits for it.
     */
    public String cacheKey;
    /**
     * Optional; receives the same data right after consume.
     */
    public Listener<T> listener;

    @Override
    public void handleError(ErrorInfo response) {
    }

    /**
     * Does nothing here; subclasses that take the data through consume override it, the others
     * override onSuccess.
     */
    public void consume(T data) {
    }

    @Override
    public void onSuccess2(T data) {
        onSuccess(data);
    }

    /**
     * For example code 4000 becomes an ErrorInfo with error code 4000, handleError runs, then
     * onFinish; consume and the listener are skipped.
     */
    public void onSuccess(T data) {
        if (data instanceof CommonResponse) {
            int doubleCheckCode = ((CommonResponse) data).code;
            if (doubleCheckCode == 200) {
                deliver(data);
            } else {
                ErrorInfo response = new ErrorInfo();
                response.setErrorCode(doubleCheckCode);
                handleError(response);
                onFinish();
            }
        } else {
            deliver(data);
        }
    }

    public void onResponse(T data) {
        onSuccess2(data);
    }

    public void notifySuccess(T data) {
        onSuccess2(data);
    }

    public void dispatchResult(T data) {
        onSuccess2(data);
    }

    public void deliverResult(T data) {
        deliver(data);
    }

    public void onError(ErrorInfo error) {
        handleError(error);
    }

    public void onFailure(ErrorInfo error) {
        handleError(error);
    }

    public void fail(ErrorInfo error) {
        handleError(error);
    }

    public void notifyError(ErrorInfo error) {
        handleError(error);
    }

    public void deliverError(ErrorInfo error) {
        handleError(error);
    }

    /**
     * Final, so subclasses cannot change the order: cache write, consume, listener, then onFinish.
     */
    public final void deliver(T data) {
        if (!StringUtils.isEmpty(cacheKey)) {
            FileCache.getInstance().writeCacheAsync(cacheKey, data, new FileCache.SuccessCallback() {

                @Override
                public void onSuccess() {
                }
            });
        }
        consume(data);
        if (listener != null) {
            listener.onResult(data);
        }
        onFinish();
    }
}
