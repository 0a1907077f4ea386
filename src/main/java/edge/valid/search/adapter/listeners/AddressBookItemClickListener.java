/*
 * Click handler for one address book search result row. A click hands the captured item to the
 * adapter's handleAddressBookItem.
 */
package edge.valid.search.adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

public class AddressBookItemClickListener implements View.OnClickListener {
    public final EvtaTiaSearchResultItemAdapter adapter;
    public final BaseViewHolder holder;
    public final AddressBookSearchResultItem item;

    /**
     * The holder is stored alongside the item, but only the adapter and item take part in the
     * click.
     */
    public AddressBookItemClickListener(EvtaTiaSearchResultItemAdapter adapter, BaseViewHolder holder, AddressBookSearchResultItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item passed on is the one captured at construction, not one looked up again from the
        // holder's current position.
        adapter.handleAddressBookItem(this.item);
    }
}
