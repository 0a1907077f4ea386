/*
 * Sets the badge count by reflection: it creates an instance of a platform notification class,
 * sets its message count and attaches it to the given notification's extra field. If any
 * reflective step fails, it sends an application-message-update broadcast instead. In both cases
 * it returns the same notification object, which is modified in place only when reflection
 * succeeds.
 */
package launcher.badge.vendor;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.annotation.NonNull;

import launcher.badge.BadgeCounter;

import java.lang.reflect.Field;

public class MiuiBadge implements BadgeCounter {

    @Override
    public Notification updateBadge(@NonNull Application application, Notification notification, int count) throws Exception {
        StringBuilder stringBuilder = new StringBuilder("setIconBadgeNum: ");
        stringBuilder.append("notification=");
        stringBuilder.append(notification);
        stringBuilder.append(" ");
        stringBuilder.append("count=");
        stringBuilder.append(count);
        String log = stringBuilder.toString();

        try {
            // Loading the class by name throws when it is absent from the platform, and the catch
            // block below then takes the broadcast path.
            Class miuiNotificationClass = Class.forName("android.app.MiuiNotification");
            Object miuiNotification = miuiNotificationClass.newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, count);
            // A null notification also ends up here: the call throws a NullPointerException, which
            // is caught, so the broadcast is sent.
            Field extraField = notification.getClass().getDeclaredField("extraNotification");
            extraField.setAccessible(true);
            extraField.set(notification, miuiNotification);
        } catch (Exception e) {
            e.printStackTrace();

            //各种反射都挂了,用发送广播的方式
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            // The component is built as package name plus "/.MainActivity", so it names the right
            // activity only when the app's main activity has that relative name.
            localIntent.putExtra("android.intent.extra.update_application_component_name", application.getPackageName() + "/" +".MainActivity");
            // A count of zero sends an empty string, which clears the badge text; a count of 3
            // sends "3".
            localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : count));
            application.sendBroadcast(localIntent);
        }

        // The caller should post this returned notification so that a count set by reflection
        // takes effect.
        return notification;
    }
}
