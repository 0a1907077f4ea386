/*
 * Gives every handler an empty release, so subclasses only implement handle.
 */
package app.notification.dispatch;

public abstract class BaseNotificationHandler implements NotificationHandler {
    @Override
    public void release() {

    }
}
