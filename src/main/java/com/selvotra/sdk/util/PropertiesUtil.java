/*
 * Reads string settings from the tensdk.properties asset file, which is loaded into a static
 * Properties object on first use.
 */
package com.selvotra.sdk.util;

import com.selvotra.utils.AwesomeUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * Set only after a full load succeeds, so a failed load leaves it null and the next call tries
     * again.
     */
    private static Properties props;

    /**
     * Loads tensdk.properties from the app assets on the first successful call only; later calls read the
     * cached Properties.
     */
    public synchronized static String getProperty(String key) {
        // The method is static synchronized, so concurrent first calls cannot load the file twice
        // or see a half-filled object.
        if (null == props) {
            Properties loaded = new Properties();
            InputStream in = null;
            try {
                in = AwesomeUtils.getApp().getAssets().open("tensdk.properties");
                BufferedInputStream bis = new BufferedInputStream(in);
                loaded.load(bis);
                props = loaded;
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure every key gives null, and the stack trace is printed.
                return null;
            } finally {
                if (in != null) {
                    try {
                        // Closing the raw stream is enough, because the buffered wrapper holds no
                        // resources of its own.
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return props.getProperty(key);
    }
}
