/*
 * Builds the fixed host addresses and credential values that the routing code reads, all computed
 * once when the class is initialized. The three asset hosts join one base with different path
 * segments, and the static block picks the production one as currentHost. serviceHost is read from
 * a system property so that RouteConfigManager can find the backend prefix inside request URLs.
 */
package app.config.endpoint;

import app.common.support.AppConfig;
import app.util.AppUtils.CollectionUtils;

public class Endpoints {

    public static final String devHost = CollectionUtils.joinPath("https://ad-assets.example", "DevIDo-V");
    public static final String testHost = CollectionUtils.joinPath("https://ad-assets.example", "TestIDo-V");
    public static final String prodHost = CollectionUtils.joinPath("https://ad-assets.example", "RealIDo-V");

    /**
     * These values are copied from AppConfig when this class loads, so later changes to those
     * AppConfig fields are not seen here.
     */
    public static final String accessKeyId = AppConfig.accessKeyId;
    public static final String secretKey = AppConfig.secretKey;
    public static final String defaultName = AppConfig.environmentName;
    public static final String localHost = CollectionUtils.withPort("http://192.168.1.23", 32778);
    public static final String gatewayHost = CollectionUtils.withPort("http://gateway-lb.example", 81);
    public static final String backendHost = CollectionUtils.withPort("http://backend-lb.example", 81);

    public static final String serviceHost;

    public static final String currentHost;

    static {
        String sdkVersion = AppConfig.sdkVersion;
        // RouteConfigManager.parseServiceName looks for this host inside URLs. It is the backend
        // base set by the system property ido.backend.url (default this machine).
        serviceHost = System.getProperty("ido.backend.url", "http://127.0.0.1:8080/").replaceAll("/+$", "");
        currentHost = prodHost;
    }
}
