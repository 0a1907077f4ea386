/*
 * Upload listener constructed with tag "c" whose four overrides each turn the event into a
 * labelled string; onError also prints the stack trace of the event's exception.
 */
package app.callback;

import com.lzy.okgo.model.Progress;

import com.lzy.okserver.upload.UploadListener;

/**
 * Passes TAG "c" to UploadListener; each override only builds a message string.
 */
public class ProgressCallback<T> extends UploadListener<T> {

    /**
     * BaseProgressCallback passes "b" instead, so listeners from the two classes carry different
     * tags.
     */
    public static final String TAG = "c";

    public ProgressCallback() {
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        String message = "onStart: " + progress;
    }

    @Override
    public void onError(Progress progress) {
        String message = "onError: " + progress;
        progress.exception.printStackTrace();
    }

    @Override
    public void onProgress(Progress progress) {
        String message = "onProgress: " + progress;
    }

    @Override
    public void onFinish(T note, Progress progress) {
        String message = "onFinish: " + progress;
    }
}
