package app.net.callback;

import app.net.errors.SimpleCallback;

/**
 * Success is ignored by default, so subclasses need only implement handleFailure.
 */
public abstract class BaseResultCallback<T> implements ResultCallback<T> {
    @Override
    public void handleSuccess(String str, Object obj, SimpleCallback<T> simpleCallback) {

    }
}
