/*
 * Handles clicks on a general notification row's acknowledge control. It mirrors the address-book
 * listener but has no acknowledgeable flag. Each click builds a confirm task from the adapter, the
 * read flag and the item, and emits it into the debouncer's subject rather than running it.
 */
package app.notification.click;

import android.view.View;

import app.rxutil.Debouncer;

import com.selvotra.user.module.center.notification.adapter.NotificationListItemAdapter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

public class NotificationAckClickListener implements View.OnClickListener {

    public final NotificationListItemAdapter adapter;
    public final Debouncer publisher;
    public final boolean isAllRead;
    public final NotificationListItem item;

    public NotificationAckClickListener(NotificationListItemAdapter instance,
                                        Debouncer publisher,
                                        boolean isAllRead,
                                        NotificationListItem item) {
        this.adapter = instance;
        this.publisher = publisher;
        this.isAllRead = isAllRead;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NotificationConfirmTask task = new NotificationConfirmTask(adapter, isAllRead, item);
        // Every click emits a fresh task; running it and filtering repeats are left to the
        // subscriber.
        publisher.subject.onNext(task);
    }
}
