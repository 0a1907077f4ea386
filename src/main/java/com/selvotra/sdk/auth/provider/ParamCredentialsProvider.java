/*
 * Returns the access key id and secret key fixed at construction, wrapped in a new
 * BasicCredentials each call; null values pass through, and CredentialsProviderChain treats them
 * as a miss.
 */
package com.selvotra.sdk.auth.provider;

import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProvider;
import com.selvotra.sdk.auth.model.BasicCredentials;

public class ParamCredentialsProvider implements CredentialsProvider{

    private final String accessKeyId;
    private final String secretKey;

    public ParamCredentialsProvider(String accessKeyId, String secretKey){
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    public Credentials getCredentials() {
        return new BasicCredentials(this.accessKeyId, this.secretKey);
    }

    public void refresh() {

    }
}
