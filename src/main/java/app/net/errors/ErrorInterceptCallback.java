/*
 * Sends errors to ErrorHandler; unless shouldIntercept returns true (false here), onErrorFallback
 * gets them with the message filled, except codes 401002 and 403001.
 */
package app.net.errors;

import com.selvotra.network.operation.helper.response.ErrorInfo;

public abstract class ErrorInterceptCallback<T> extends BaseCallback<T> {

    @Override
    public void handleError(ErrorInfo response) {
        response.getErrorCode();
        ErrorHandler.handleError(this, response);
    }

    public boolean shouldIntercept(ErrorInfo response) {
        return false;
    }

    public void onErrorFallback(ErrorInfo response) {
    }
}
