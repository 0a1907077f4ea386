/*
 * Toggles select-all on the address-book list. If the selection manager reports that everything is
 * selected, the listener clears each item's isSelected flag and the selected uid set, resets full,
 * and notifies the selection listener. Otherwise it marks every item selected through
 * SelectItemConsumer. In both cases it then redraws the adapter and enables the confirm view only
 * while at least one uid is selected.
 */
package app.addressbook.listener2;

import android.util.Log;
import android.view.View;

import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.view.AddressBookActivity;
import com.selvotra.utils.LogUtils;

import app.address.data.SelectionCounter;
import app.util.AppUtils;
import app.util.text.StringHelper;
import com.annimon.stream.Stream;

public class SelectAllClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public SelectAllClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = AddressBookActivity.TAG;
        LogUtils.log(Log.INFO, tag,
                StringHelper.builderOf("initSelectAllIcon onClick: getAddressBookSelectedSet=")
                        .append(activity.selectionManager.selectedUids).toString());

        LogUtils.log(Log.INFO, tag, StringHelper.builderOf("handleSelectAll: isAddressBookAllSelected=")
                .append(activity.selectionManager.full).toString());
        // Toggle between clearing the whole selection and selecting every item
        if (activity.selectionManager.full) {
            // The item flags and the uid set are both cleared, because the adapter draws from the
            // flags while the share and confirm logic read the set.
            if (AppUtils.collections.isNotEmpty(activity.addressBookItems)) {
                Stream stream = Stream.of(activity.addressBookItems);
                while (stream.iterator().hasNext()) {
                    ((AddressBookItem) stream.iterator().next()).isSelected = false;
                }
            }
            // This path clears the set and resets full directly instead of going through a method,
            // so it must call onFullChanged itself for the icon to switch back.
            SelectionCounter selectionCounter = activity.selectionManager;
            selectionCounter.selectedUids.clear();
            selectionCounter.full = false;
            SelectionCounter.SelectionListener listener = selectionCounter.listener;
            // The listener is optional. When none is registered the state changes, but nothing is
            // told about it.
            if (listener != null) {
                listener.onFullChanged(false);
            }
        } else if (AppUtils.collections.isNotEmpty(activity.addressBookItems)) {
            // Each item goes through SelectionCounter.select, which maintains selectedUids and the
            // full flag. If the list is empty, nothing is selected.
            Stream.of(activity.addressBookItems).forEach(new SelectItemConsumer(activity));
        }
        activity.adapter.notifyDataSetChanged();
        // Example: clearing leaves size 0, so confirm is disabled. Selecting all of three items
        // gives size 3, so it is enabled.
        boolean hasSelection = activity.selectionManager.selectedUids.size() > 0;
        activity.confirmView.setEnabled(hasSelection);
        LogUtils.log(Log.DEBUG, tag, StringHelper.builderOf("handleSelectAll: isAddressBookAllSelected=")
                .append(activity.selectionManager.full).toString());
    }
}
