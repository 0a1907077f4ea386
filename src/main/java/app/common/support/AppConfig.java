/*
 * Holds fixed app identity constants; only sdkVersion is computed, once, by AppUtils.getVersion
 * when the class initializes.
 */
package app.common.support;

import app.util.AppUtils;

public class AppConfig {
    public static final String appName = "RealIDo";
    public static final String sdkVersion = AppUtils.getVersion();
    public static final String accessKeyId = "ido.prod";
    public static final String environmentName = "ido.prod";
    public static final String secretKey = "YOUR_SECRET_KEY";
}
