package app.net.callback;

import app.net.errors.SimpleCallback;

/**
 * Success and failure are both ignored by default, so subclasses implement only what they handle.
 */
public abstract class BaseResultCallback<T> implements ResultCallback<T> {
    @Override
    public void handleSuccess(String str, Object obj, SimpleCallback<T> simpleCallback) {

    }

    @Override
    public void handleFailure(String str, Object obj, SimpleCallback<T> simpleCallback) {

    }
}
