/*
 * Holds the credentials from the given ProviderChain and the URL read from the route_appconfig_url
 * config key. It has no methods, so callers use its public fields.
 */
package app.route;

import app.config2.ConfigProperties;
import app.credentials.ProviderChain;
import app.credentials.model.Credentials;
import app.sdk.RouteConfigProvider;

public class RouteAppConfigProvider implements RouteConfigProvider {

    public String appConfigUrl;
    // get app_id to build url
    public Credentials credentials;

    public RouteAppConfigProvider(ProviderChain defaultConfig) {
        this.credentials = defaultConfig.getCredentials();
        this.appConfigUrl = ConfigProperties.getProperty("route_appconfig_url");
    }
}
