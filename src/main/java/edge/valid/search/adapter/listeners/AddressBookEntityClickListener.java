/*
 * Click handler for a view bound to one address book entity. Each click passes the entity captured
 * at construction to the adapter's openContact.
 */
package edge.valid.search.adapter.listeners;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;

public class AddressBookEntityClickListener implements View.OnClickListener {
    public final EvtaTiaSearchResultItemAdapter adapter;
    public final AddressBookEntity entity;

    /**
     * Both references are fixed when the listener is built, so pointing the view at another entity
     * means building a new listener.
     */
    public AddressBookEntityClickListener(EvtaTiaSearchResultItemAdapter adapter, AddressBookEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.openContact(entity);
    }
}
