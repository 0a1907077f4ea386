/*
 * Tries an ordered list of credential providers and returns the first Credentials whose access key
 * id and secret key are both non-null. By default, the provider that succeeded is remembered and
 * queried directly on later calls. refresh is forwarded to every provider in list order.
 */
package com.selvotra.sdk.auth;

import android.util.Log;

import com.selvotra.sdk.exception.SdkClientException;

import java.util.LinkedList;
import java.util.List;

public class CredentialsProviderChain implements CredentialsProvider{

    private static final String LOG_TAG = "CredentialsProvider";

    private List<CredentialsProvider> credentialsProviders = new LinkedList<CredentialsProvider>();

    private CredentialsProvider lastUsedProvider;

    /**
     * When true, a successful provider is pinned; setting false makes each getCredentials call
     * scan the whole list again.
     */
    private boolean reuseLastProvider = true;

    public CredentialsProviderChain(CredentialsProvider... credentialsProviders){
        if(credentialsProviders == null || credentialsProviders.length == 0){
            throw new IllegalArgumentException("No credential providers specified");
        }
        for(CredentialsProvider credentialsProvider : credentialsProviders){
            this.credentialsProviders.add(credentialsProvider);
        }
    }

    public boolean isReuseLastProvider() {
        return reuseLastProvider;
    }

    public void setReuseLastProvider(boolean reuseLastProvider) {
        this.reuseLastProvider = reuseLastProvider;
    }

    public Credentials getCredentials() {
        // A pinned provider's result is returned as is, skipping the null checks and exception
        // handling below; nothing in this class clears lastUsedProvider.
        if (reuseLastProvider && lastUsedProvider != null) {
            return lastUsedProvider.getCredentials();
        }

        // Constructor order is search order, e.g. (param, systemProperties) uses the parameter
        // pair whenever both of its values are non-null.
        for (CredentialsProvider provider : credentialsProviders) {
            try {
                Credentials credentials = provider.getCredentials();

                if (credentials.getAccessKeyId() != null &&
                    credentials.getSecretKey() != null) {
                    Log.d(LOG_TAG, "Loading credentials from "+ provider.toString());
                    lastUsedProvider = provider;
                    return credentials;
                }
            } catch (Exception e) {
                Log.d(LOG_TAG, "Unable to load credentials from " + provider.toString() +
                    ": " + e.getMessage());
            }
        }

        // Reached when no provider yields a complete pair.
        throw new SdkClientException("Unable to load credentials from any provider in the chain");
    }

    public void refresh() {
        for (CredentialsProvider provider : credentialsProviders) {
            provider.refresh();
        }
    }

}
