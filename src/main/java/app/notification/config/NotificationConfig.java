package app.notification.config;

import app.config.task.ConfigConstants;

public class NotificationConfig {

    static {
        // only reads the constant; the value is not kept
        String clientTag = ConfigConstants.CLIENT_TAG;
    }


    /**
     * Volatile so every thread sees the most recently assigned instance.
     */
    public static volatile NotificationConfig instance;

}
