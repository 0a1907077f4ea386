/*
 * Forwards a row click directly to the adapter's item event for the bound item, with no debouncing
 * and no branching on read state.
 */
package app.notification.click;

import android.view.View;

import com.selvotra.user.module.center.notification.adapter.NotificationListItemAdapter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationListItemAdapter adapter;
    public final NotificationListItem item;

    public NotificationClickListener(NotificationListItemAdapter adapter, NotificationListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.postItemEvent(item);
    }
}
