/*
 * Mutable settings for a web client: a credentials provider chain, a retry policy, connection and
 * socket timeouts, and an optional TrustManager. Both timeouts start at their defaults and the
 * TrustManager stays null unless set. Nothing here validates values, so zero, negative or null
 * settings are stored as given.
 */
package com.selvotra.sdk.web.model;

import com.selvotra.sdk.auth.CredentialsProviderChain;

import javax.net.ssl.TrustManager;

public class WebClientConfig {

    /**
     * 10 * 1000 gives 10000, the shared starting value for both timeouts.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 10 * 1000;

    private RetryPolicy retryPolicy;
    private CredentialsProviderChain credentialsProviderChain;
    private int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
    private int socketTimeout = DEFAULT_SOCKET_TIMEOUT;

    private TrustManager trustManager;

    public WebClientConfig() {
    }

    /**
     * Sets only credentials and retry policy; the timeouts keep their defaults.
     */
    public WebClientConfig(CredentialsProviderChain credentialsProviderChain,
                           RetryPolicy retryPolicy) {
        this.credentialsProviderChain = credentialsProviderChain;
        this.retryPolicy = retryPolicy;
    }

    public CredentialsProviderChain getCredentialsProviderChain() {
        return credentialsProviderChain;
    }

    public void setCredentialsProviderChain(CredentialsProviderChain providerChain) {
        this.credentialsProviderChain = providerChain;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * The argument, whatever its name, becomes the connection timeout.
     */
    public void setConnectionTimeout(int readTimeout) {
        this.connectionTimeout = readTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    /**
     * The argument, whatever its name, becomes the socket timeout.
     */
    public void setSocketTimeout(int connectionTimeout) {
        this.socketTimeout = connectionTimeout;
    }

    public TrustManager getTrustManager() {
        return trustManager;
    }

    public void setTrustManager(TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
