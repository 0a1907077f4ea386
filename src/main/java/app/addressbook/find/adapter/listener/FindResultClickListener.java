/*
 * Click handler for a find-result row that hands its bound item to the adapter's postWrappedItem
 * on every tap, with no flag checks, unlike FindResultActionListener.
 */
package app.addressbook.find.adapter.listener;

import android.view.View;

import com.selvotra.user.module.address.book.find.adapter.AddressBookFindResultItemAdapter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

public class FindResultClickListener implements View.OnClickListener {
    public final AddressBookFindResultItemAdapter adapter;
    public final AddressBookItem item;

    public FindResultClickListener(AddressBookFindResultItemAdapter adapter, AddressBookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.postWrappedItem(item);
    }
}
