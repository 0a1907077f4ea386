/*
 * The contract AbstractClient.executeRequest uses to send a Request through a given WebClient,
 * alongside domain and host methods.
 */
package com.selvotra.sdk.route;

import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;

public interface RouteOptimizationClient {
    void addDomain(String domain);

    String getDomainOptimalHost(String host);

    Response execute(WebClient webClient, Request request);
}
