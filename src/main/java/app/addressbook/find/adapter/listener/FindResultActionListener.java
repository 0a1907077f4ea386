/*
 * Per-row click handler for find results that chooses between two adapter posts, using flags
 * captured when the row was bound.
 */
package app.addressbook.find.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.user.module.address.book.find.adapter.AddressBookFindResultItemAdapter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

public class FindResultActionListener implements View.OnClickListener {
    public final AddressBookFindResultItemAdapter adapter;
    /**
     * isEnabled and isChecked are fixed at construction; a later change to the row's state takes
     * effect only when a new listener is built.
     */
    public final boolean isEnabled;
    public final boolean isChecked;
    public final BaseViewHolder holder;
    public final AddressBookItem item;

    public FindResultActionListener(AddressBookFindResultItemAdapter adapter, boolean isEnabled, boolean isChecked, BaseViewHolder holder, AddressBookItem item) {
        this.adapter = adapter;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only a row that is neither enabled nor checked posts the wrapped item; for example
        // enabled=false with checked=true, or enabled=true with either checked value, all go to
        // postAddAddressEvent.
        if (!isEnabled && !isChecked) {
            adapter.postWrappedItem(item);
        } else {
            adapter.postAddAddressEvent(item);
        }
    }
}
