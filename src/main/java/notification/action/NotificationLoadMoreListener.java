/*
 * Loads the next page of notifications when the list reaches its bottom. It increments the
 * activity's shared pageIndex and then asks the activity for that page with its pageSize.
 */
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
     * Advances the activity's pageIndex and requests that next page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        NotificationCenterActivity activity = this.activity;
        // The index is advanced before the request, so the call and later load-mores both use the
        // new page number.
        activity.pageIndex = activity.pageIndex + 1;
        activity.requestNotificationList(activity.pageIndex, activity.pageSize);
    }

    public NotificationLoadMoreListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
