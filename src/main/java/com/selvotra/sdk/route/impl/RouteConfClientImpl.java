/*
 * Fetches service configurations over HTTP. getServiceConf fills prodId and serviceId into a URL
 * template and appends a token made from the stored credentials. It then sends a GET through a new
 * WebClient and parses the ResponseContent wrapper with fastjson. The URL template comes either
 * from the route_appconfig_url property or from the caller. A non-200 HTTP status, a non-200 code
 * in the body, or an IOException while reading all give an empty list.
 */
package com.selvotra.sdk.route.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.exception.SdkClientException;
import com.selvotra.sdk.route.RouteConfClient;
import com.selvotra.sdk.route.model.ServiceConf;
import com.selvotra.sdk.route.model.ServiceConfResp;
import com.selvotra.sdk.util.PropertiesUtil;
import com.selvotra.sdk.util.TokenUtil;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;
import com.selvotra.sdk.web.model.ResponseContent;
import com.selvotra.sdk.web.model.WebClientConfig;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class RouteConfClientImpl implements RouteConfClient {

    private static final String LOG_TAG = "RouteConf";
    private String routeAppConfigUrl;
    private Credentials credentials;

    public RouteConfClientImpl(CredentialsProviderChain credentialsProviderChain) {
        // Credentials are taken from the chain once, here, and reused to make every token.
        this.credentials = credentialsProviderChain.getCredentials();
        // If this gives null, getServiceConf throws SdkClientException before sending any request.
        routeAppConfigUrl = PropertiesUtil.getProperty("route_appconfig_url");
    }

    public RouteConfClientImpl(CredentialsProviderChain credentialsProviderChain, String url) {
        this.credentials = credentialsProviderChain.getCredentials();
        this.routeAppConfigUrl = url;
    }

    @Override
    public List<ServiceConf> getServiceConf(String prodId, String serviceId) {
        if (routeAppConfigUrl == null) {
            throw new SdkClientException("Route app config url empty.");
        }
        // Puts prodId, %7c and serviceId in place of {id}. For example, prodId a1 and serviceId s2
        // turn .../{id} into .../a1%7cs2.
        String url = routeAppConfigUrl.replace("{id}", prodId + "%7c" + serviceId);
        // A new token is made on every call and sent as the only query parameter.
        String token = TokenUtil.getToken(credentials.getAccessKeyId(), credentials.getSecretKey());
        String urlParam = "token=" + token;
        String realUrl = url + "?" + urlParam;

        Request request = new Request(HttpMethod.GET, URI.create(realUrl));
        // Each call builds its own WebClient from a default WebClientConfig instead of sharing
        // one.
        WebClientConfig webClientConfig = new WebClientConfig();
        WebClient webClient = new WebClient(webClientConfig);
        Response response = webClient.execute(request);
        if (response.getStatusCode() == 200) {
            try {
                // The anonymous TypeReference subclass keeps the generic type at runtime, so
                // fastjson builds a ServiceConfResp for data rather than a plain map.
                ResponseContent<ServiceConfResp> serviceConfResp = JSON.parseObject(response.getStringContent(), new TypeReference<ResponseContent<ServiceConfResp>>() {
                });
                // The body has its own code. An HTTP 200 whose body code is not 200 falls through
                // to the empty list.
                if (serviceConfResp.getCode() == 200) {
                    return serviceConfResp.getData().getServiceConfs();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }
        // Callers cannot tell this failure result from a configuration that is truly empty.
        return new ArrayList<>();
    }
}
