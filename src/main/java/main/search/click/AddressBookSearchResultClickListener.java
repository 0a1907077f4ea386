/*
 * Click handler that passes the address book search result item captured for its row to the
 * adapter's openAddressBookItem when the row is tapped. What opening means is left entirely to the
 * adapter.
 */
package main.search.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

public class AddressBookSearchResultClickListener implements View.OnClickListener {

    public final MainSearchResultItemAdapter adapter;
    public final BaseViewHolder holder;
    public final AddressBookSearchResultItem item;

    public AddressBookSearchResultClickListener(MainSearchResultItemAdapter adapter, BaseViewHolder holder, AddressBookSearchResultItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.openAddressBookItem(item);
    }
}
