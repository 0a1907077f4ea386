/*
 * Base task that computes a result and then reports it to a ConfigFetchCallback's BaseCallback.
 * execute stores either the computed result or an ErrorInfo with code 5000. cancel, which must
 * follow execute, delivers whichever of the two was stored.
 */
package app.config.task;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.sdk.exception.SdkBaseException;

import app.util.AppUtils.CollectionUtils;
import app.common.support.ErrorMessages;
import app.config.fetch.ConfigFetchCallback;
import app.rxutil.task.Task;
import app.util2.StringUtils;

import java.util.List;

public abstract class ConfigLoadTask<T, R> extends Task<T> {
    /**
     * Set only when computeResult throws SdkBaseException; other exceptions propagate out of
     * execute and leave it null.
     */
    public ErrorInfo errorInfo = null;
    public R result = null;
    public ResultCallback<R> callback = null;

    public ConfigLoadTask(ResultCallback<R> callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            this.result = computeResult();
        } catch(SdkBaseException sdkBaseException) {
            sdkBaseException.printStackTrace();
            errorInfo = new ErrorInfo();
            errorInfo.setErrorCode(5000);
        }
    }

    /**
     * Delivers the outcome rather than aborting it. callback must be a ConfigFetchCallback or the
     * cast throws. If execute has not run, both fields are null and a success with a null list is
     * sent.
     */
    @Override
    public void cancel() {
        if (callback != null) {
            if (errorInfo != null) {
                ConfigFetchCallback fetchCallback = (ConfigFetchCallback) callback;
                fetchCallback.callback.onError(errorInfo);
            } else {
                ConfigFetchCallback fetchCallback = (ConfigFetchCallback) callback;
                List list = (List) result;
                // The body always carries the full list; entity stays null unless a name matches.
                CommonResponseBody body = new CommonResponseBody<>();
                body.list = list;
                // pick the entry whose name matches the requested one
                if (!StringUtils.isBlank(fetchCallback.configName) && CollectionUtils.isNotEmpty(list)) {
                    for (Object item : list) {
                        ConfigEntity entity = (ConfigEntity) item;
                        // The first entity whose name equals configName wins; later duplicates are
                        // ignored.
                        if (entity.name.equals(fetchCallback.configName)) {
                            body.entity = entity;
                            break;
                        }
                    }
                }
                CommonResponse response = new CommonResponse<>();
                response.data = body;
                // Success is always reported with code 200, even when the list is null or empty.
                response.code = 200;
                response.message = ErrorMessages.MessageStrings.success;
                fetchCallback.callback.onSuccess(response);
            }
        }
    }

    /**
     * Subclasses throw SdkBaseException to be reported as error code 5000.
     */
    public abstract R computeResult();
}
