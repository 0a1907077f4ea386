/*
 * Builds credentials from the JVM system properties accessKeyId and secretKey, reading them on
 * every call so later property changes take effect; refresh does nothing.
 */
package com.selvotra.sdk.auth.provider;

import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProvider;
import com.selvotra.sdk.auth.model.BasicCredentials;
import com.selvotra.sdk.exception.SdkClientException;

public class SystemPropertiesCredentialsProvider implements CredentialsProvider{

    public static final String ACCESS_KEY_SYSTEM_PROPERTY = "accessKeyId";
    public static final String SECRET_KEY_SYSTEM_PROPERTY = "secretKey";

    public Credentials getCredentials() {
        // Both properties must be set; if either is missing, an SdkClientException is thrown,
        // which CredentialsProviderChain catches before moving to the next provider.
        if (System.getProperty(ACCESS_KEY_SYSTEM_PROPERTY) == null ||
            System.getProperty(SECRET_KEY_SYSTEM_PROPERTY) == null) {
            throw new SdkClientException(
                "Unable to load credentials from Java system properties (" +
                ACCESS_KEY_SYSTEM_PROPERTY + " and " + SECRET_KEY_SYSTEM_PROPERTY + ")");
        }

        return new BasicCredentials(
            System.getProperty(ACCESS_KEY_SYSTEM_PROPERTY),
            System.getProperty(SECRET_KEY_SYSTEM_PROPERTY));
    }

    public void refresh() {}
}
