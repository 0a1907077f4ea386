/*
 * Builds one VertexShareItem for each entity it receives and appends it to the list given at
 * construction, copying uid, headUrl and color and taking the name from
 * AppUtils.Tools.getDisplayName.
 */
package app.vertex.share.address;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;

import app.util.AppUtils;
import com.annimon.stream.function.Consumer;

import java.util.List;

public final class AddressBookToShareItemConsumer implements Consumer<AddressBookEntity> {

    /**
     * The caller owns this list and reads it once the stream has finished; the consumer holds no
     * other state.
     */
    public final List<VertexShareItem> items;

    public AddressBookToShareItemConsumer(List<VertexShareItem> items) {
        this.items = items;
    }

    @Override
    public final void accept(AddressBookEntity entity) {
        // Each call adds exactly one item, so the list grows by the number of entities that pass
        // the filter.
        List<VertexShareItem> items1 = this.items;
        VertexShareItem shareItem = new VertexShareItem();
        shareItem.uid = entity.uid;
        shareItem.name = AppUtils.Tools.getDisplayName(entity);
        shareItem.avatarUrl = entity.headUrl;
        shareItem.color = entity.color;
        items1.add(shareItem);
    }
}
