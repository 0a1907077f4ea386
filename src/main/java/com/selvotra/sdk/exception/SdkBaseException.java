/*
 * Unchecked root of the SDK exception classes; its three constructors just pass message and cause
 * to RuntimeException.
 */
package com.selvotra.sdk.exception;

public class SdkBaseException extends RuntimeException {

    public SdkBaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkBaseException(String message) {
        super(message);
    }

    public SdkBaseException(Throwable cause) {
        super(cause);
    }

}
