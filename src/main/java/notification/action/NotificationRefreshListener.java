package notification.action;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;
import com.selvotra.user.module.center.notification.view.NotificationCenterActivity;

import app.notification.list.callback.NotificationListCallback;

/**
 * Pull-to-refresh reloads the notification list.
 */
public final class NotificationRefreshListener implements OnRefreshListener {

    public final NotificationCenterActivity activity;

    /**
     * Resets the activity's pageIndex to the first page and reloads it with pageSize. It calls the
     * model directly with a presenter-bound NotificationListCallback rather than going through
     * requestNotificationList.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        NotificationCenterActivity activity = this.activity;
        activity.pageIndex = 1;
        int pageIndex = activity.pageIndex;
        int pageSize = activity.pageSize;
        NotificationCenterPresenter presenter = activity.presenter;
        presenter.model.refreshNotificationList(pageIndex, pageSize, new NotificationListCallback(presenter));
    }

    public NotificationRefreshListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
