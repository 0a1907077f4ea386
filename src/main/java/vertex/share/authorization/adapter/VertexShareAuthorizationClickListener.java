/*
 * Opens the address-book detail screen for the person behind a tapped authorization row. On click
 * it looks up the row item's uid in the AddressBookManager singleton and hands the result to
 * AppRouter.
 */
package vertex.share.authorization.adapter;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.vertex.share.authorization.adapter.VertexShareAuthorizationItemAdapter;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationItem;

import app.address.data.AddressBookManager;
import app.navigation.AppRouter;

public class VertexShareAuthorizationClickListener implements View.OnClickListener {
    public final VertexShareAuthorizationItemAdapter adapter;
    public final VertexShareAuthorizationItem item;

    public VertexShareAuthorizationClickListener(VertexShareAuthorizationItemAdapter vertexShareAuthorizationItemAdapter, VertexShareAuthorizationItem vertexShareAuthorizationItem) {
        this.adapter = vertexShareAuthorizationItemAdapter;
        this.item = vertexShareAuthorizationItem;
    }

    @Override
    public void onClick(View view) {
        // The lookup can yield null when no entry has that uid, as the null check in
        // VertexShareAuthorizationItemConsumer shows. That result is passed to the router as it
        // is.
        AddressBookEntity addressBookById = AddressBookManager.getInstance().getAddressBookById(this.item.uid);
        AppRouter.getInstance().openAddressBookDetail(addressBookById);
    }
}
