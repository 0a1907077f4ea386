/*
 * Badge counter that does not support this vendor: every updateBadge call throws an exception
 * instead of returning a notification.
 */
package launcher.badge.vendor;

import android.app.Application;
import android.app.Notification;

import androidx.annotation.NonNull;

import launcher.badge.BadgeCounter;

public class OppoBadge implements BadgeCounter {

    @Override
    public Notification updateBadge(@NonNull Application application, Notification notification, int count) throws Exception {
        throw new Exception("not support : oppo");
    }
}
