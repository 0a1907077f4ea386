/*
 * Builds sorted VertexShareItem rows from address-book entries. It drops blacklisted entries and
 * entries with one fixed idoId, then copies display fields onto each remaining row. The helper is
 * stateless and cannot be instantiated.
 */
package com.selvotra.mind.module.vertex.share.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VertexShareListHelper {
    private final static String TAG = VertexShareListHelper.class.getSimpleName();

    private VertexShareListHelper() {

    }

    public static List<VertexShareItem> convertToVertexShareItemList(List<AddressBookEntity> addressBookEntityList) {
        List<VertexShareItem> vertexShareItemList = new ArrayList<>();

        if (ObjectUtils.isNotEmpty(addressBookEntityList)) {
            // An entry is kept only when its idoId differs from the fixed value and it is not
            // blacklisted. idoId is dereferenced here, so every entry must carry a non-null idoId.
            Stream.of(addressBookEntityList).filter(addressBookEntity -> !addressBookEntity.idoId.equals("IDO001") && !addressBookEntity.onBlacklist).forEach(addressBookEntity -> {
                VertexShareItem vertexShareItem = generateVertexShareItem(addressBookEntity);
                vertexShareItemList.add(vertexShareItem);
            });
        }

        // Uses VertexShareItem's natural ordering. A null or empty input still reaches this line
        // and returns an empty list.
        Collections.sort(vertexShareItemList);

        return vertexShareItemList;

    }

    /**
     * The name comes from AddressBookEntityHelper, while uid, head URL and color are copied
     * unchanged.
     */
    private static VertexShareItem generateVertexShareItem(AddressBookEntity addressBookEntity) {
        VertexShareItem vertexShareItem = new VertexShareItem();
        vertexShareItem.uid = addressBookEntity.uid;
        vertexShareItem.name = AddressBookEntityHelper.getAddressBookName(addressBookEntity);
        vertexShareItem.avatarUrl = addressBookEntity.headUrl;
        vertexShareItem.color = addressBookEntity.color;

        return vertexShareItem;
    }
}
