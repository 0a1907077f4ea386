/*
 * Inserts one notification item into the address book list at its sorted position, then updates
 * the adapter and the scroll position to show it. It scans the activity's items for the first one
 * that the new item compares less than or equal to, and inserts at that index in the adapter's
 * data. If no item qualifies, it inserts at the end. When the list is empty or the item is null,
 * it inserts at position 0 and shows the list in place of the empty view.
 */
package app.notification.addressbook.listener;

import com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.utils.ViewHelper;

import java.util.List;

import app.util2.CollectionUtils;

public final class AddressBookNotificationInsertConsumer implements com.annimon.stream.function.Consumer {
  public final AddressBookNotificationCenterActivity activity;

  public AddressBookNotificationInsertConsumer(AddressBookNotificationCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object o) {
    NotificationListItem item = (NotificationListItem) o;
    List<NotificationListItem> items = activity.items;
    int index;
    if (CollectionUtils.isNotEmpty(items) && null != item) {
      // Starting at items.size() means the item is appended when no existing item sorts at or
      // after it; for example, with three items that all compare below it, index stays 3.
      index = items.size();
      for (int i = 0; i < items.size(); i++) {
        if (item.compareTo(items.get(i)) <= 0) {
          index = i;
          break;
        }
      }
    } else {
      // -1 selects the empty-list or null-item case handled by the else branch below.
      index = -1;
    }
    int localSize = activity.items.size();
    if (index >= 0) {
      List<NotificationListItem> oldItems = activity.adapter.getData();
      oldItems.add(index, item);
      if (activity.items.size() == 1) {
        ViewHelper.setVisible(activity.refreshLayout, true);
        activity.hideEmptyView();
      }
      activity.adapter.notifyItemInserted(index);
      // Also rebinds the item that was pushed down to index + 1.
      activity.adapter.notifyItemChanged(index + 1);
      activity.recyclerView.getLayoutManager().scrollToPosition(index);
    } else {
      List<NotificationListItem> oldItems = activity.adapter.getData();
      oldItems.add(0, item);
      activity.adapter.notifyItemInserted(0);
      ViewHelper.setVisible(activity.refreshLayout, true);
      activity.hideEmptyView();
    }
  }
}
