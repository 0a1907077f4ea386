/*
 * Exposes an access key id and a secret key as strings.
 */
package com.selvotra.sdk.auth;

public interface Credentials {
    public String getAccessKeyId();
    public String getSecretKey();
}
