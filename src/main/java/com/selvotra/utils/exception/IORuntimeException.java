package com.selvotra.utils.exception;

/**
 * An IOException carried as an unchecked exception.
 */
public class IORuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public IORuntimeException(Throwable cause) {
        super(cause);
    }

    public IORuntimeException(String message) {
        super(message);
    }
}
