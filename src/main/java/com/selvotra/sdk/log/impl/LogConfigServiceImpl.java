/*
 * Fetches log configurations for one service name and user id pair, using credentials read once at
 * construction. The constructor resolves the log service's endpoints, registers their hosts for
 * route optimization, and builds the full configuration URL a single time. getLogConfigs fetches
 * the list lazily and caches it. A fetch sends a GET with a freshly generated token and replaces
 * the cached list only when the response holds a non-null configuration list. If a fetch fails or
 * yields nothing, the next getLogConfigs call tries again.
 */
package com.selvotra.sdk.log.impl;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.log.LogConfigService;
import com.selvotra.sdk.log.model.LogConfig;
import com.selvotra.sdk.log.model.LogConfigResp;
import com.selvotra.sdk.route.RouteClientFactory;
import com.selvotra.sdk.route.RouteConfClient;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.route.model.ServiceConf;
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

public class LogConfigServiceImpl implements LogConfigService {
    private static final String LOG_TAG = "LogConfigService";
    /**
     * Built once in the constructor with the id and base URL already filled in; only the token
     * query is added per request.
     */
    private String logConfigUrl;

    /**
     * Starts as an empty list, so callers get an empty list rather than null even when every fetch
     * fails.
     */
    private List<LogConfig> logConfigs;
    private String serviceName;
    private String userId;

    /**
     * Taken from the provider chain once, so later changes in the chain are not seen by this
     * instance.
     */
    private Credentials credentials;

    private RouteOptimizationClient routeOptimizationClient;
    private List<ServiceConf> serviceConfList;

    public LogConfigServiceImpl(CredentialsProviderChain credentialsProviderChain, String serviceName, String userId) {
        this.credentials = credentialsProviderChain.getCredentials();
        logConfigUrl = PropertiesUtil.getProperty("log_config_url");
        this.serviceName = serviceName;
        this.userId = userId;
        logConfigs = new ArrayList<>();

        RouteConfClient routeConfClient = RouteClientFactory.getSdkRouteConfClient();
        routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();

        serviceConfList = routeConfClient.getServiceConf("tencloud", "ten-log-svc");
        Log.i(LOG_TAG, "LogConfigServiceImpl: serviceConfList=" + serviceConfList);
        for (ServiceConf serviceConf : serviceConfList) {
            routeOptimizationClient.addDomain(serviceConf.getHost());
        }

        // The id is the access key id, the encoded service name and the encoded user id joined by
        // the percent-encoded "|" separator; for example, "AK", "my app" and "u1" give
        // "AK%7cmy%20app%7cu1".
        logConfigUrl = logConfigUrl.replace("{id}", credentials.getAccessKeyId() + "%7c" + Uri.encode(this.serviceName) + "%7c" +
                Uri.encode(this.userId));
        // The base URL is substituted after the id, once, using the first configured endpoint
        // only.
        logConfigUrl = replaceServiceConfUrl(logConfigUrl);
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public List<LogConfig> getLogConfigs() {
        // An empty list counts as not yet loaded, so a server that returns no configurations is
        // asked again on every call.
        if (logConfigs.size() == 0) {
            updateLogConfigs();
        }

        return logConfigs;
    }

    private void updateLogConfigs() {
        // A new token is derived from the stored key pair for each fetch instead of being cached.
        final String token = TokenUtil.getToken(credentials.getAccessKeyId(), credentials.getSecretKey());

        final Request request = new Request(HttpMethod.GET, URI.create(logConfigUrl + "?" + "token=" + token));

        WebClientConfig config = new WebClientConfig();

        // Each fetch builds its own WebClient with a default configuration rather than sharing
        // one.
        WebClient webClient = new WebClient(config);
        Response response = webClient.execute(request);
        if (response.getStatusCode() == 200) {
            try {
                String responseContent = response.getStringContent();

                ResponseContent<LogConfigResp> logConfigResponse = JSON.parseObject(responseContent,
                        new TypeReference<ResponseContent<LogConfigResp>>() {});
                LogConfigResp data = logConfigResponse == null ? null : logConfigResponse.getData();
                // A missing envelope, data block or configuration list leaves the previous list
                // untouched instead of setting it to null.
                if (data != null && data.getConfigs() != null) {
                    logConfigs = data.getConfigs();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        } else {
            try {
                Log.e(LOG_TAG, response.getStringContent());
            } catch (IOException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }
    }

    // Only the first service configuration is used for the base URL.
    private String replaceServiceConfUrl(String url) {
        // An empty configuration list leaves the "${url}" placeholder unreplaced in the URL.
        for (ServiceConf serviceConf : serviceConfList) {
            url = url.replace("${url}", serviceConf.getProtocol() + "://" + serviceConf.getHost() + ":" + serviceConf.getPort());
            return url;
        }

        return url;
    }
}
