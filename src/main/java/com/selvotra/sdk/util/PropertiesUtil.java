package com.selvotra.sdk.util;

import com.selvotra.utils.AwesomeUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

    private static Properties props;

    /**
     * Loads tensdk.properties from the app assets on the first call only; later calls read the
     * cached Properties.
     */
    public synchronized static String getProperty(String key) {
        if (null == props) {
            props = new Properties();
            InputStream in;
            try {
                in = AwesomeUtils.getApp().getAssets().open("tensdk.properties");
                BufferedInputStream bis = new BufferedInputStream(in);
                props.load(bis);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props.getProperty(key);
    }
}
