package com.selvotra.sdk.auth.model;

import com.selvotra.sdk.auth.Credentials;

/**
 * A fixed access key id and secret key.
 */
public class BasicCredentials implements Credentials {

    private final String accessKeyId;

    private final String secretKey;

    public BasicCredentials(String accessKeyId, String secretKey) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    @Override
    public String getAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }
}
