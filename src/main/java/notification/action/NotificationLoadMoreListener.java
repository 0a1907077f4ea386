package notification.action;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvotra.user.module.center.notification.view.NotificationCenterActivity;

/**
 * Scroll-to-bottom triggers load-more for notification list.
 */
public final class NotificationLoadMoreListener implements OnLoadMoreListener {

    public final NotificationCenterActivity activity;

    /**
     * Requests the page the activity currently holds. This listener never changes pageIndex
     * itself.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        NotificationCenterActivity activity = this.activity;
        activity.requestNotificationList(activity.pageIndex, activity.pageSize);
    }

    public NotificationLoadMoreListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
