/*
 * Closes the notification center screen on click by finishing the activity.
 */
package notification.action;

import android.view.View;

import com.selvotra.user.module.center.notification.view.NotificationCenterActivity;

public class CloseClickListener implements View.OnClickListener {

    public final NotificationCenterActivity activity;

    @Override
    public void onClick(View view) {
        // finish() ends the activity.
        this.activity.finish();
    }

    public CloseClickListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
