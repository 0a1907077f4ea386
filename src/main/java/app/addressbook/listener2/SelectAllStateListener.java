/*
 * Selection listener that swaps the select-all icon whenever the selection manager reports that
 * the all-selected state has changed. It logs each change.
 */
package app.addressbook.listener2;

import android.util.Log;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.view.AddressBookActivity;
import com.selvotra.utils.LogUtils;

import app.address.data.SelectionCounter;
import app.util.text.StringHelper;

public class SelectAllStateListener implements SelectionCounter.SelectionListener {
    public final AddressBookActivity activity;

    public SelectAllStateListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullChanged(boolean allSelected) {
        LogUtils.log(Log.INFO, AddressBookActivity.TAG,
                StringHelper.concatBoolean("initAddressBookSelectHelper: onAllSelected allSelected=",
                        allSelected));

        // A green selected image is shown when all items are selected, and a gray unselected image
        // otherwise.
        activity.selectAllIcon.setImageResource(allSelected
                ? R.drawable.select_green
                : R.drawable.unselect_gray);
    }
}
