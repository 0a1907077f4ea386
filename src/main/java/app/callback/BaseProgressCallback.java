package app.callback;

import com.lzy.okgo.model.Progress;

import com.lzy.okserver.upload.UploadListener;

/**
 * Passes its TAG to UploadListener and overrides only onStart(Progress).
 */
public abstract class BaseProgressCallback<T> extends UploadListener<T> {

    public static final String TAG = "b";

    public BaseProgressCallback() {
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        String message = "onStart: " + progress;
    }

}
