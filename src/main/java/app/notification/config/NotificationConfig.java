/*
 * Holds only a volatile static instance field, visible across threads once set.
 */
package app.notification.config;


public class NotificationConfig {

    public static volatile NotificationConfig instance;

}
