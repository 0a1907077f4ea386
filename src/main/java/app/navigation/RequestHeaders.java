/*
 * Builds HTTP header maps for requests. createBaseHeaders puts the app code and asks for an
 * identity (uncompressed) response encoding. createTokenHeaders adds the cached token on top of
 * those headers. addHostHeader adds a Host header only when the URL maps to a configured service
 * whose domain has a resolved best IP.
 */
package app.navigation;

import com.selvotra.sdk.route.model.ServiceConf;

import app.cache.disk.CacheManager;
import app.config.endpoint.Endpoints;
import app.config.endpoint.RouteConfigManager;
import app.route.DomainRouteManager;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {

    public static Map<String, String> createBaseHeaders() {
        // A new map is built on every call, so callers can change it without affecting each other.
        Map<String, String> headers = new HashMap<>();
        headers.put("appCode", Endpoints.defaultName);
        headers.put("Accept-Encoding", "identity");
        return headers;
    }

    /**
     * 创建token头
     *
     * @return 请求头
     */
    public static Map<String, String> createTokenHeaders() {
        Map<String, String> headers = createBaseHeaders();
        String token = CacheManager.getInstance().getToken();
        headers.put("token", token);
        return headers;
    }

    public static void addHostHeader(Map<String, String> headers, String url) {
        RouteConfigManager configManager = RouteConfigManager.getInstance();
        String serviceName = configManager.parseServiceName(url);
        String host = null;
        // A null or blank service name leaves host null, so no Host header is added.
        if (serviceName != null && !StringUtils.isBlank(serviceName)) {
            ServiceConf serviceConf = configManager.serviceConfs.get(serviceName);
            // An unknown service or a service with no host gives a null domain, and the blank
            // check below then skips it.
            String domain = serviceConf != null ? serviceConf.getHost() : null;
            if (!StringUtils.isBlank(domain)) {
                // The domain is only sent as Host when a resolved IP is known for it
                String bestIp = ((DomainRouteManager) configManager.routeClient).bestIps.get(domain);
                host = StringUtils.isBlank(bestIp) ? host : domain;
            }
        }
        // In every case where no Host is chosen, the map is left unchanged.
        if (!StringUtils.isBlank(host)) {
            headers.put("Host", host);
        }
    }
}
