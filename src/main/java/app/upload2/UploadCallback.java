/*
 * Adapts upload progress events to the wrapped net.rentarex.callback.UploadCallback. Errors become
 * an ErrorInfo with code -10001 and the exception message. A finish event becomes an
 * UploadResponse built from the progress tag, folder and file fields plus "hash" and "key" read
 * from the JSON result.
 */
package app.upload2;

import com.lzy.okgo.model.Progress;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.network.operation.helper.response.UploadResponse;

import app.avatar.upload.AvatarUploadCallback;
import app.callback.BaseProgressCallback;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns progress events into calls on the wrapped net.rentarex.callback.UploadCallback.
 */
public class UploadCallback extends BaseProgressCallback {

    public final net.rentarex.callback.UploadCallback callback;

    /**
     * Only the callback is kept; the implicit super call gives this listener
     * BaseProgressCallback's tag "b".
     */
    public UploadCallback(UploadRequester requester, net.rentarex.callback.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Progress progress) {
        Throwable exception = progress.exception;
        if (exception != null) {
            exception.printStackTrace();
        }
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(-10001);
        // The message is null when the progress event carries no exception.
        errorInfo.setErrorMessage(exception != null ? exception.getMessage() : null);
        callback.handleError(errorInfo);
    }

    @Override
    public void onProgress(Progress progress) {
        long value = progress.currentSize;
        // The cast throws ClassCastException unless the wrapped callback is an
        // AvatarUploadCallback.
        Objects.requireNonNull((AvatarUploadCallback) callback);
    }

    @Override
    public void onFinish(Object note, Progress progress) {
        // The finish result must be a JSONObject; any other type fails this cast.
        JSONObject jsonObject = (JSONObject) note;
        UploadResponse response = new UploadResponse();
        response.tag = progress.tag;
        response.folder = progress.folder;
        response.fileName = progress.fileName;
        response.filePath = progress.filePath;
        try {
            response.hash = jsonObject.getString("hash");
            response.key = jsonObject.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onSuccess2(response);
    }

}
