package app.callback;

import com.lzy.okgo.model.Progress;

import app.upload.h_2;

/**
 * Passes TAG "c" to h_2; each override only builds a message string.
 */
public class ProgressCallback<T> extends h_2<T> {

    public static final String TAG = "c";

    public ProgressCallback() {
        super(TAG);
    }

    @Override
    public void a(Progress progress) {
        String message = "onStart: " + progress;
    }

    @Override
    public void b(Progress progress) {
        String message = "onError: " + progress;
        // Requires progress.exception to be non-null, or this throws NullPointerException.
        progress.exception.printStackTrace();
    }

    @Override
    public void c(Progress progress) {
        String message = "onProgress: " + progress;
    }

    @Override
    public void d(T note, Progress progress) {
        String message = "onFinish: " + progress;
    }
}
