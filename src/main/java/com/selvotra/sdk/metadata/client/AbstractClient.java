/*
 * Base for clients that send HTTP calls and return the response body as a string. Each get, post,
 * put and delete overload builds a Request and hands it to executeRequest. executeRequest sends
 * the request straight through the WebClient, or through a RouteOptimizationClient when one is
 * passed. The shorter overloads pass a null route client, so they always go direct. A status other
 * than 200 becomes a WebServiceException, and a failure reading the body becomes a
 * WebClientException.
 */
package com.selvotra.sdk.metadata.client;

import com.alibaba.fastjson.JSON;
import com.selvotra.sdk.exception.WebClientException;
import com.selvotra.sdk.exception.WebServiceException;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractClient {

    private static final String LOG_TAG = "AbstractClient";

    public String get(WebClient webClient, String url) {
        return get(webClient, null, url);
    }

    public String get(WebClient webClient, RouteOptimizationClient routeOptimizationClient, String url) {
        return executeRequest(webClient, new Request(HttpMethod.GET, URI.create(url)), routeOptimizationClient);
    }

    public String post(WebClient webClient, String url, Map<String, Object> body) {
        return post(webClient, null, url, body);
    }

    public String post(WebClient webClient, RouteOptimizationClient routeOptimizationClient, String url, Map<String, Object> body) {
        // Sends the map as text with the literal prefix body= before the fastjson string, so
        // {"a":1} is sent as body={"a":1}. put and delete instead nest the map under a JSON key
        // named body.
        String paramBody = "body=" + JSON.toJSONString(body);
        return executeRequest(webClient,
                new Request(HttpMethod.POST, URI.create(url), null, new ByteArrayInputStream(paramBody.getBytes())), routeOptimizationClient);
    }

    public String put(WebClient webClient, String url, Map<String, Object> body) {
        return put(webClient, null, url, body);
    }

    public String put(WebClient webClient, RouteOptimizationClient routeOptimizationClient, String url, Map<String, Object> body) {
        // Nests the caller's map under the key body, so {"a":1} is sent as {"body":{"a":1}}.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("body", body);
        String paramBody = JSON.toJSONString(bodyMap);
        return executeRequest(webClient,
                new Request(HttpMethod.PUT, URI.create(url), null, new ByteArrayInputStream(paramBody.getBytes())), routeOptimizationClient);
    }

    public String delete(WebClient webClient, String url) {
        return delete(webClient, null, url);
    }

    public String delete(WebClient webClient, RouteOptimizationClient routeOptimizationClient, String url, Map<String, Object> body) {
        Request request = null;
        // With a body, this sends the nested {"body":...} JSON the same way put does. With a null
        // body, it sends a DELETE with no content, the same request the three-argument overload
        // builds.
        if (body != null) {
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("body", body);
            String paramBody = JSON.toJSONString(bodyMap);
            request = new Request(HttpMethod.DELETE, URI.create(url), null, new ByteArrayInputStream(paramBody.getBytes()));
            return executeRequest(webClient,
                    request, routeOptimizationClient);
        } else {
            request = new Request(HttpMethod.DELETE, URI.create(url));
            return executeRequest(webClient, request, routeOptimizationClient);
        }
    }

    public String delete(WebClient webClient, RouteOptimizationClient routeOptimizationClient, String url) {
        return executeRequest(webClient, new Request(HttpMethod.DELETE, URI.create(url)), routeOptimizationClient);
    }

    /**
     * A null route client means a direct webClient.execute call. Otherwise the route client
     * executes the request using the given webClient.
     */
    protected String executeRequest(WebClient webClient, Request request, RouteOptimizationClient routeOptimizationClient) {
        Response response = null;
        if (routeOptimizationClient == null) {
            response = webClient.execute(request);
        } else {
            response = routeOptimizationClient.execute(webClient, request);
        }
        // Only exactly 200 counts as success. For example, a 201 or 204 still throws
        // WebServiceException carrying the status text.
        if (response.getStatusCode() != 200) {
            throw new WebServiceException(response.getStatusText());
        } else {
            try {
                return response.getStringContent();
            } catch (IOException e) {
                throw new WebClientException(e.getMessage());
            }
        }
    }
}
