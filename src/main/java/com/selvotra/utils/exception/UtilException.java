package com.selvotra.utils.exception;

/**
 * A failure inside a utility method, carried as an unchecked exception.
 */
public class UtilException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UtilException(Throwable cause) {
        super(cause);
    }

    public UtilException(String message) {
        super(message);
    }
}
