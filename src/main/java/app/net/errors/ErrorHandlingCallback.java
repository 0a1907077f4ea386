/*
 * Sends errors to ErrorHandler, which for codes other than 401002 and 403001 fills the message and
 * calls onError, empty here.
 */
package app.net.errors;

import com.selvotra.network.operation.helper.response.ErrorInfo;

public abstract class ErrorHandlingCallback<T> extends SimpleCallback<T> {

    @Override
    public void handleError(ErrorInfo response) {
        response.getErrorCode();
        ErrorHandler.handleError(this, response);
    }

    public void onError(ErrorInfo response) {

    }
}
