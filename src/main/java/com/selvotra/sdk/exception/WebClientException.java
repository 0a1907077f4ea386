/*
 * Adds a retry flag on top of SdkBaseException; its constructors only forward their arguments.
 */
package com.selvotra.sdk.exception;

public class WebClientException extends SdkBaseException {

    public WebClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public WebClientException(String message) {
        super(message);
    }

    public WebClientException(Throwable cause) {
        super(cause);
    }

    /**
     * Fixed at true; every subclass shown here inherits this without overriding it.
     */
    public boolean isRetryable() {
        return true;
    }

}
