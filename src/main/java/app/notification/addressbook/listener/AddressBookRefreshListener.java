/*
 * Refresh handler for the address book notification list. It resets the activity's shared page
 * counter to 1 and asks the presenter's model for the first page directly, not through the
 * activity's loadNotifications. The result goes to a LoadNotificationsCallback bound to the same
 * presenter.
 */
package app.notification.addressbook.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.user.module.center.notification.address.book.presenter.AddressBookNotificationCenterPresenter;
import com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity;

import app.addressbook.callback2.LoadNotificationsCallback;

public final class AddressBookRefreshListener implements OnRefreshListener {
  public final AddressBookNotificationCenterActivity activity;

  public AddressBookRefreshListener(AddressBookNotificationCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(RefreshLayout api) {
    activity.page = 1;
    int localPageNum = activity.pageSize;
    AddressBookNotificationCenterPresenter presenter =
            activity.presenter;
    presenter.model.loadNotificationPage(1, localPageNum,
            new LoadNotificationsCallback(presenter));
  }
}
