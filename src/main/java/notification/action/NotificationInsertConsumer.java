/*
 * Places one incoming notification item into the activity's list and keeps the adapter, empty view
 * and scroll position in step. It finds the first existing item that the new one does not sort
 * after and inserts there. When the list is empty or the item is null, it inserts at the top and
 * reveals the list.
 */
package notification.action;

import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.user.module.center.notification.view.NotificationCenterActivity;
import com.selvotra.utils.ViewHelper;

import com.annimon.stream.function.Consumer;
import app.util.AppUtils;

import java.util.List;

/**
 * Inserts a new notification item into the list in sorted position.
 */
public final class NotificationInsertConsumer implements Consumer {

    public final NotificationCenterActivity activity;

    @Override
    public void accept(Object o) {
        NotificationCenterActivity activity = this.activity;
        NotificationListItem item = (NotificationListItem) o;
        List<NotificationListItem> notificationList = activity.notificationList;
        int targetPos;
        // The insertion point comes from notificationList, but the insert goes into
        // adapter.getData().
        if (AppUtils.isNotEmpty(notificationList) && item != null) {
            // First position whose item does not sort before the new one
            targetPos = notificationList.size();
            for (int i = 0; i < notificationList.size(); i++) {
                if (item.compareTo(notificationList.get(i)) <= 0) {
                    targetPos = i;
                    break;
                }
            }
        } else {
            // -1 marks the empty-list or null-item case that the code below handles.
            targetPos = -1;
        }
        activity.notificationList.size();
        if (targetPos >= 0) {
            activity.adapter.getData().add(targetPos, item);
            // A size of 1 means this insert made the list non-empty, so the empty placeholder is
            // swapped for the list.
            if (activity.notificationList.size() == 1) {
                ViewHelper.setVisible(activity.refreshLayout, true);
                activity.hideEmptyView();
            }
            activity.adapter.notifyItemInserted(targetPos);
            // This re-binds the row that the insert pushed down, which now sits right after the
            // new item.
            activity.adapter.notifyItemChanged(targetPos + 1);
            activity.recyclerView.getLayoutManager().scrollToPosition(targetPos);
            return;
        }
        // The fallback always inserts at the top and shows the list, because the list had nothing
        // to sort against.
        activity.adapter.getData().add(0, item);
        activity.adapter.notifyItemInserted(0);
        ViewHelper.setVisible(activity.refreshLayout, true);
        activity.hideEmptyView();
    }

    public NotificationInsertConsumer(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
