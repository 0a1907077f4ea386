/*
 * Contract for reporting a result: failure and success each receive a string, an object and a
 * SimpleCallback.
 */
package app.net.callback;

import app.net.errors.SimpleCallback;

public interface ResultCallback<T> {
    void handleFailure(String str, Object obj, SimpleCallback<T> simpleCallback);

    void handleSuccess(String str, Object obj, SimpleCallback<T> simpleCallback);
}
