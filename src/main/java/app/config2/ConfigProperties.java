/*
 * Looks up string settings from a properties asset that is loaded once on first use and kept in a
 * shared static table. Each value that is found has its ${url} marker substituted before it is
 * returned.
 */
package app.config2;

import com.selvotra.utils.AwesomeUtils;

import app.config.endpoint.Endpoints;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 文件配置
 */
public class ConfigProperties {
    public static Properties properties;

    /**
     * Synchronized, so only one caller loads the asset. If reading fails, the table goes back to
     * null and null is returned, so the next call tries again. A missing key also returns null.
     */
    public synchronized static String getProperty(String key) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream inputStream = AwesomeUtils
                        .getContext().getAssets().open("tensdk.properties");
                 BufferedInputStream bis = new BufferedInputStream(inputStream)) {
                properties.load(bis);
            } catch (IOException e) {
                e.printStackTrace();
                properties = null;
                return null;
            }
        }
        String value = properties.getProperty(key);
        // ${url} stands for the backend base, the setting ido.backend.url (default this machine).
        return value == null ? null : value.replace("${url}", Endpoints.serviceHost);
    }
}
