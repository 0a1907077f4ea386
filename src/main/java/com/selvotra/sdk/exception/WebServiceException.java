package com.selvotra.sdk.exception;

/**
 * The service answered, but with a failure status or code; the message is the one it gave.
 */
public class WebServiceException extends SdkBaseException {

    public WebServiceException(String message) {
        super(message);
    }

    public WebServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
