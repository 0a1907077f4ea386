/*
 * Click handler for an address book search row. It resolves a group key from the row's vertex
 * wrapper and passes that key, together with the address book entry, to the adapter's
 * openMemberOrChat.
 */
package main.search.click;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

import app.vertex.cache.VertexHelper;

public class AddressBookEntityClickListener implements View.OnClickListener {

    public final MainSearchResultItemAdapter adapter;
    public final VertexWrapperEntity entity;
    public final AddressBookEntity addressBook;

    public AddressBookEntityClickListener(MainSearchResultItemAdapter adapter, VertexWrapperEntity entity, AddressBookEntity addressBook) {
        this.adapter = adapter;
        this.entity = entity;
        this.addressBook = addressBook;
    }

    @Override
    public void onClick(View view) {
        // The key is computed when the row is tapped, not at construction, so it reflects the
        // wrapper's state at click time.
        String who = VertexHelper.resolveGroupKey(entity);
        adapter.openMemberOrChat(addressBook, who);
    }
}
