/*
 * Publishes AppConfig credentials as JVM system properties, then builds a ProviderChain whose
 * provider reads them back, so the properties must be set first.
 */
package app.sdk.init;

import com.selvotra.sdk.log.LogFactory;

import app.common.support.AppConfig;
import app.credentials.ProviderChain;
import app.credentials.provider.SystemPropertiesCredentialsProvider;

public class SdkInitializer {

    public static final LogFactory.Type logType = LogFactory.Type.BUSINESS;

    // Credentials are handed to the provider chain through system properties.
    public SdkInitializer(String instanceID, String appID, String environmentName, LogFactory.Type type) {
        // This JDK property lets HttpURLConnection send restricted headers such as Host; it
        // applies process-wide.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        System.setProperty("accessKeyId", AppConfig.accessKeyId);
        System.setProperty("secretKey", AppConfig.secretKey);
        new ProviderChain(new SystemPropertiesCredentialsProvider());
    }

}
