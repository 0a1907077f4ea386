/*
 * Click handler that ends the notification detail activity by calling finish on it, whichever view
 * was clicked.
 */
package app.notification.detail.listener;

import android.view.View;

import com.selvotra.user.module.center.notification.detail.view.NotificationDetailActivity;

public class NotificationDetailCloseClickListener implements View.OnClickListener{

    public final NotificationDetailActivity activity;

    public NotificationDetailCloseClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
