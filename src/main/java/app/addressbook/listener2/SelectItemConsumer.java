/*
 * Stream consumer used by select-all. It marks each item as selected and registers its uid with
 * the activity's selection manager.
 */
package app.addressbook.listener2;

import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import com.annimon.stream.function.Consumer;

public final class SelectItemConsumer implements Consumer {
    public final AddressBookActivity activity;

    @Override
    public final void accept(Object obj) {
        AddressBookItem item = (AddressBookItem) obj;
        // The item flag drives what the adapter shows, and the manager's set drives the share and
        // confirm logic, so both are updated together.
        item.isSelected = true;
        activity.selectionManager.select(item.uid);
    }

    public SelectItemConsumer(AddressBookActivity addressBookActivity) {
        activity = addressBookActivity;
    }
}
