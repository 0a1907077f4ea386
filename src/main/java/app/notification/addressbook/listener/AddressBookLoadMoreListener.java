/*
 * Load-more handler for the address book notification list: it advances the page counter shared on
 * the activity and asks the activity to load that page.
 */
package app.notification.addressbook.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity;

public final class AddressBookLoadMoreListener implements OnLoadMoreListener {
  public final AddressBookNotificationCenterActivity activity;

  public AddressBookLoadMoreListener(AddressBookNotificationCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
    // The counter is raised before the call, so with page 1 loaded the request is for page 2. The
    // refresh listener resets it to 1.
    activity.page = activity.page + 1;
    activity.loadNotifications(activity.page, activity.pageSize, false);
  }
}
