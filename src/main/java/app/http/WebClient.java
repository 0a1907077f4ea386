/*
 * Sends HTTP requests through a transport built from the client config. When a credentials chain
 * is configured, each request first gets a token header derived from its credentials. Transport
 * I/O failures come back as WebClientException, and SDK exceptions from the credential lookup pass
 * through unchanged.
 */
package app.http;

import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.exception.WebClientException;

import app.credentials.ProviderChain;
import app.credentials.model.Credentials;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;
import app.http.model.WebClientConfig;
import app.http.transport.HttpTransport;
import app.util.AppUtils;

import java.io.IOException;
import java.util.HashMap;

public class WebClient {

    public HttpTransport transport;

    public WebClientConfig config;

    public WebClient(WebClientConfig config) {
        this.config = config;
        // A null trust manager leaves the transport on the platform's default TLS setup.
        this.transport = new HttpTransport(config.connectTimeout, config.readTimeout, null);
    }

    public HttpResponse execute(HttpRequest req) {
        try {
            ProviderChain credentialsProvider = config.credentialsProvider;
            if (credentialsProvider != null) {
                Credentials credentials = credentialsProvider.getCredentials();
                String token = AppUtils.instance.buildToken(credentials.accessKeyId, credentials.secretKey);
                if (req.headers == null) {
                    req.headers = new HashMap<>();
                }
                // Writes into the caller's request object, replacing any token header it already
                // had.
                req.headers.put("token", token);
            }
        } catch (SdkBaseException e) {
            throw e;
        }

        try {
            HttpResponse response = this.transport.execute(req);
            return response;
        } catch (IOException e) {
            // 连接失败
            e.getMessage();
            throw new WebClientException(e);
        }

    }

}
