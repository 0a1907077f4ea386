/*
 * Settings for WebClient: connect and read timeouts in milliseconds (10000 each by default) and an
 * optional credentials chain.
 */
package app.http.model;

import app.credentials.ProviderChain;

public class WebClientConfig {

    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public ProviderChain credentialsProvider;

    public WebClientConfig() {}

    public WebClientConfig(ProviderChain credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}
