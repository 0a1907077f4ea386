/*
 * Client-side SDK error between WebClientException and MqttCertificateException; its constructors
 * forward unchanged, so isRetryable reports true.
 */
package com.selvotra.sdk.exception;

public class SdkClientException extends WebClientException {

    public SdkClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkClientException(String message) {
        super(message);
    }

    public SdkClientException(Throwable cause) {
        super(cause);
    }

}
