/*
 * Turns a page of address-book entities into share items: entries that fail
 * ValidAddressBookPredicate are dropped, and the rest are mapped by AddressBookToShareItemConsumer
 * into a new list, which is then sorted. Both address-book callbacks pass their response lists
 * through toShareItems.
 */
package app.vertex.share.address;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;

import app.util.AppUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookMapper {

    public AddressBookMapper() {

    }

    /**
     * Always returns a new list, so callers may modify it; when AppUtils.Tools.isNotEmpty rejects
     * the input, that list is empty.
     */
    public static List<VertexShareItem> toShareItems(List<AddressBookEntity> list) {
        // validate list
        List<VertexShareItem> result = new ArrayList<>();
        if (!AppUtils.Tools.isNotEmpty(list)) {
            return result;
        }

        // map to VertexShareItem
        StringHelper.createListWrapper(list, list)
                .filter(ValidAddressBookPredicate.INSTANCE)
                .forEach(new AddressBookToShareItemConsumer(result));
        // The sort uses VertexShareItem's natural ordering, so the server's order is not kept.
        Collections.sort(result);
        return result;
    }

}
