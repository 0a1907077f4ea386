package app.callback;

import com.lzy.okgo.model.Progress;

import app.upload.h_2;

/**
 * Passes its TAG to h_2 and overrides only a(Progress).
 */
public abstract class BaseProgressCallback<T> extends h_2<T> {

    public static final String TAG = "b";

    public BaseProgressCallback() {
        super(TAG);
    }

    @Override
    public void a(Progress progress) {
        String message = "onStart: " + progress;
    }

}
