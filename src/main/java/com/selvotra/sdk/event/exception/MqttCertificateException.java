/*
 * Unchecked SDK client exception named for MQTT certificate errors; its constructors only forward
 * message and cause, so isRetryable still returns true.
 */
package com.selvotra.sdk.event.exception;

import com.selvotra.sdk.exception.SdkClientException;

public class MqttCertificateException extends SdkClientException {

    public MqttCertificateException(String message, Throwable cause) {
        super(message, cause);
    }

    public MqttCertificateException(String message) {
        super(message);
    }

    public MqttCertificateException(Throwable cause) {
        super(cause);
    }

}
