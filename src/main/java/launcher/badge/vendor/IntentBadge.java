/*
 * Sets the app icon badge by broadcasting a badge-count intent that carries the count, the package
 * name and the launcher activity class name. The intent is sent only when at least one receiver is
 * registered for it.
 */
package launcher.badge.vendor;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import app.util.text.StringHelper;
import launcher.badge.BadgeCounter;
import launcher.badge.LauncherResolver;

import java.util.List;

public class IntentBadge implements BadgeCounter {

    @Override
    public Notification updateBadge(@NonNull Application application, Notification notification, int count) throws Exception {
        String launcherClassName;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");

        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", application.getPackageName());

        // The class name comes from this app's launch intent, so the app must declare a launcher
        // activity.
        launcherClassName = LauncherResolver.getInstance().getLauncherClassName(application);

        intent.putExtra("badge_count_class_name", launcherClassName);

        // Queries the registered receivers first, so that on a launcher that does not listen for
        // this action the caller gets an exception instead of a broadcast that reaches no one.
        List<ResolveInfo> resolveInfoList = application.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            application.sendBroadcast(intent);

            return notification;
        }

        // The message includes the intent's string form, so the log shows which action and extras
        // went unresolved.
        throw new Exception(StringHelper.newStringBuilderOf("unable to resolve intent: ")
                .append(intent.toString()).toString());
    }
}
