package app.config.task;

import app.common.support.AppConfig;

public class ConfigConstants {

    /**
     * Both values are read from AppConfig once, when this class initializes. They serve as the
     * credential pair in LocalConfigLoadTask.
     */
    public static final String SERVICE_NAME = AppConfig.environmentName;

    public static final String SERVICE_VERSION = AppConfig.secretKey;

    public static final String CLIENT_TAG = "ido_" + "android";

    /**
     * The same three values under the names the data center's config code uses.
     */
    public static final String APP_ID = SERVICE_NAME;

    public static final String APP_SECRET = SERVICE_VERSION;

    public static final String APP_ID_ANDROID = CLIENT_TAG;


}
