/*
 * Checked exception that carries only a message, with no cause.
 */
package com.selvotra.common.component.login.assistant.execption;

public class AnnotationException extends Exception {
    public AnnotationException(String message) {
        super(message);
    }
}
