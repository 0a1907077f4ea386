package app.notification.remote;

/**
 * Declares only a static volatile instance field; NotificationRepository creates it before a
 * remote fetch.
 */
public class NotificationServiceModel {

    public static volatile NotificationServiceModel instance;
}
