/*
 * Pull-to-refresh listener: each refresh gesture on the layout makes the activity reload the
 * address-book list by calling loadAddressBookList with a null argument.
 */
package app.addressbook.listener2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

public final class AddressBookRefreshListener implements OnRefreshListener {
    /**
     * Holds the activity that owns the list and performs the reload.
     */
    public final AddressBookActivity activity;

    public AddressBookRefreshListener(AddressBookActivity addressBookActivity) {
        activity = addressBookActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        activity.loadAddressBookList(null);
    }
}
