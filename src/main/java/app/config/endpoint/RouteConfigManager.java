/*
 * Rewrites request URLs so that a path naming a service goes to that service's configured host,
 * using a resolved address when the route client has one. The singleton constructor puts the
 * credentials into system properties, builds a credentials chain and hands it to a
 * DomainRouteManager. resolveUrl calls parseServiceName, looks the name up in serviceConfs and
 * rebuilds the URL from the conf's protocol and host. serviceConfs starts empty, so URLs come back
 * unchanged until entries are added.
 */
package app.config.endpoint;

import android.util.ArrayMap;

import com.selvotra.sdk.route.model.ServiceConf;

import app.config2.ConfigProperties;
import app.credentials.ProviderChain;
import app.credentials.provider.SystemPropertiesCredentialsProvider;
import app.route.DomainRouteManager;
import app.sdk.DomainRouteProvider;
import app.util2.StringUtils;

public class RouteConfigManager {

    public static volatile RouteConfigManager instance;
    public DomainRouteProvider routeClient;
    public ProviderChain credentialsProvider;
    public ArrayMap<String, ServiceConf> serviceConfs = new ArrayMap<>();

    static {
        new ArrayMap<String, String>();
    }

    /**
     * accessKeyId and secretKey are stored as system properties before the chain with a
     * SystemPropertiesCredentialsProvider is created, and the chain is asked for credentials once
     * right away.
     */
    public RouteConfigManager() {
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        System.setProperty("accessKeyId", Endpoints.accessKeyId);
        System.setProperty("secretKey", Endpoints.secretKey);
        credentialsProvider = new ProviderChain(new SystemPropertiesCredentialsProvider());
        credentialsProvider.getCredentials();
        String routeServiceUrl = ConfigProperties.getProperty("route_appconfig_url");
        routeClient = new DomainRouteManager(null,null,credentialsProvider);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock means the constructor runs only once.
     */
    public static RouteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RouteConfigManager.class) {
                if (instance == null) {
                    instance = new RouteConfigManager();
                }
            }
        }
        return instance;
    }

    public String resolveUrl(String url) {
        String serviceName = parseServiceName(url);
        if (serviceName != null && !StringUtils.isBlank(serviceName)) {
            ServiceConf serviceConf = serviceConfs.get(serviceName);
            String host = null;
            String protocol = null;
            if (serviceConf != null) {
                host = serviceConf.getHost();
            }
            if (serviceConf != null) {
                protocol = serviceConf.getProtocol();
            }
            if (!StringUtils.isBlank(host)) {
                // The cast relies on routeClient being the DomainRouteManager built in the
                // constructor; bestIps maps a host to a chosen address, and a blank entry falls
                // back to the host itself.
                String resolvedHost = ((DomainRouteManager) routeClient).bestIps.get(host);
                if (StringUtils.isBlank(resolvedHost)) {
                    resolvedHost = host;
                }
                int index = url.indexOf(serviceName);
                // This skips the name plus one separator, and Math.min keeps substring in range
                // when the name ends the URL, which leaves an empty path.
                int start = Math.min(index + serviceName.length() + 1, url.length());
                url = protocol + "://" + resolvedHost + "/" + url.substring(start);
            }
        }
        return url;
    }

    /**
     * Returns the first path segment after serviceHost, so H + "/svc/x" gives "svc". When
     * serviceHost is absent, the first piece of a split on "/" is used: "svc/x" gives "svc", but a
     * URL with its own scheme gives the scheme with its colon.
     */
    public final String parseServiceName(String url) {
        String serviceName = null;
        String serviceHost = Endpoints.serviceHost;
        int index = url.indexOf(serviceHost);
        if (index >= 0) {
            serviceName = url.substring(Math.min(index + serviceHost.length() + 1, url.length()));
            int i = serviceName.indexOf("/");
            if (i >= 0) {
                serviceName = serviceName.substring(0, i);
            }
        } else {
            String[] split = url.split("/");
            // An empty url splits into one empty piece and returns "", which resolveUrl treats as
            // blank.
            if (split.length >= 1) {
                serviceName = split[0];
            }
        }
        return serviceName;
    }

}
