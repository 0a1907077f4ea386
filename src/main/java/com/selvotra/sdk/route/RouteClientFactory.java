package com.selvotra.sdk.route;

import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.auth.provider.ParamCredentialsProvider;
import com.selvotra.sdk.auth.provider.SystemPropertiesCredentialsProvider;
import com.selvotra.sdk.route.impl.RouteConfClientImpl;
import com.selvotra.sdk.route.impl.RouteOptimizationClientImpl;

/**
 * Lazily created process-wide route clients. Both share the one credentials chain built in the
 * static block: the app's keys from the system properties, else the built-in placeholders.
 */
public class RouteClientFactory {
    private static RouteOptimizationClient sdkClient;
    private static RouteConfClient routeConfClient;
    private static CredentialsProviderChain chain;
    static {
        chain = new CredentialsProviderChain(new SystemPropertiesCredentialsProvider(), new ParamCredentialsProvider("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_KEY"));
    }
    /**
     * Synchronized, so concurrent first callers still get a single instance.
     */
    public synchronized static RouteOptimizationClient getSdkRouteOptimizationClient() {
        if (sdkClient == null) {
            sdkClient = new RouteOptimizationClientImpl(null, "src/main/assets/route_temp_sdk.properties", chain);
        }
        return sdkClient;
    }

    public synchronized static RouteConfClient getSdkRouteConfClient() {
        if (routeConfClient == null) {
            routeConfClient = new RouteConfClientImpl(chain);
        }
        return routeConfClient;
    }
}
