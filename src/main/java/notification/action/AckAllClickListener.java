/*
 * Sends one batch acknowledgement for the activity's unread notifications when clicked. It filters
 * the activity's notificationList with UnreadItemFilter and builds one request body per unread
 * item. It hands the batch to the presenter's model, with a NotificationReadAllCallback that gets
 * the same list.
 */
package notification.action;

import android.view.View;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;
import com.selvotra.user.module.center.notification.view.NotificationCenterActivity;

import app.util.stream.ListStream;
import app.util.AppUtils;
import app.notification.list.callback.NotificationReadAllCallback;

import java.util.ArrayList;

/**
 * Acknowledges all unread notifications with "NONE" in one request.
 */
public class AckAllClickListener implements View.OnClickListener {

    public final NotificationCenterActivity activity;

    @Override
    public void onClick(View view) {
        NotificationCenterActivity activity = this.activity;
        // An empty notificationList sends nothing. A non-empty list with no unread items still
        // sends an empty batch.
        if (AppUtils.isNotEmpty(activity.notificationList)) {
            // The capacity is the full list size, which is an upper bound because the filter can
            // only drop items.
            ArrayList<PostNotificationAckRequestBody> ackRequests = new ArrayList<>(activity.notificationList.size());
            java.util.Iterator unreadItems = ListStream.of(activity.notificationList)
                    .filter(UnreadItemFilter.INSTANCE).toList().iterator();
            while (unreadItems.hasNext()) {
                NotificationListItem item = (NotificationListItem) unreadItems.next();
                PostNotificationAckRequestBody requestBody = new PostNotificationAckRequestBody();
                // Every item is acknowledged with "NONE", whatever its type.
                requestBody.ack = "NONE";
                requestBody.type = item.notificationType;
                requestBody.pushId = item.notificationId;
                ackRequests.add(requestBody);
            }
            NotificationCenterPresenter presenter = activity.presenter;
            // The callback holds the same ackRequests list, so it sees exactly the bodies that
            // were sent.
            presenter.model.readNotificationAll(ackRequests, new NotificationReadAllCallback(presenter, ackRequests));
        }
    }

    public AckAllClickListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
