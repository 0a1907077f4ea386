/*
 * Static holder for a route config provider and a domain route resolver, which stay null until
 * assigned. It also holds a ProviderChain over fixed static app id and secret strings.
 */
package app.sdk;

import app.credentials.ProviderChain;
import app.credentials.provider.StaticCredentialsProvider;

public class SdkHolder {
    public static RouteConfigProvider routeConfigProvider;

    public static DomainRouteProvider routeResolver;
    public static ProviderChain credentials = new ProviderChain(new StaticCredentialsProvider("YOUR_APP_ID",
            "YOUR_APP_SECRET"));
}
