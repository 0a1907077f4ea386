/*
 * Turns a list of account ids into rows for a multi-type list. Each id is looked up in the shared
 * AddressBookManager instance, and each entry found becomes a VertexShareAuthorizationItem. These
 * rows are sorted by the item's own ordering, and then two operation rows, add followed by remove,
 * may be appended. Operation rows take their label and icon from
 * VertexShareAuthorizationOperationTypeConfig, keyed by the type constants. The helper holds no
 * state and cannot be instantiated.
 */
package com.selvotra.mind.module.vertex.share.authorization.utils;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationItem;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationOperationItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.selvotra.mind.module.vertex.share.authorization.utils.VertexShareAuthorizationOperationTypeConstants.VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_ADD;
import static com.selvotra.mind.module.vertex.share.authorization.utils.VertexShareAuthorizationOperationTypeConstants.VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_REMOVE;

public class VertexShareAuthorizationListHelper {
    private final static String TAG = VertexShareAuthorizationListHelper.class.getSimpleName();

    private VertexShareAuthorizationListHelper() {

    }

    /**
     * Returns a new mutable list. A null or empty id list yields an empty list even when
     * displayOperator is true, because the operation rows are added only inside the non-empty
     * branch. Example: ids [a, b, c], where b is missing from the address book and displayOperator
     * is true, give the two sorted rows for a and c followed by add and remove, four rows in all.
     */
    public static List<MultiItemEntity> convertToMultiItemEntityList(List<String> authorizedAccountIdList, boolean displayOperator) {
        List<MultiItemEntity> assetAuthorizationItemList = new ArrayList<>();

        if (ObjectUtils.isNotEmpty(authorizedAccountIdList)) {
            Stream.of(authorizedAccountIdList).forEach(
                    authorizedAccountId -> {
                        LogUtils.vTag(TAG, "convertToMultiItemEntityList: a=" + authorizedAccountId);
                        // Ids the address book does not know are skipped without error, so the
                        // result can hold fewer person rows than ids given.
                        AddressBookEntity authorizeAddressBookEntity = AddressBookManager.getInstance().getAddressBookById(authorizedAccountId);

                        if (authorizeAddressBookEntity != null) {
                            VertexShareAuthorizationItem vertexShareAuthorizationItem = generateVertexShareAuthorizationItem(authorizeAddressBookEntity);
                            assetAuthorizationItemList.add(vertexShareAuthorizationItem);
                        }
                    }
            );

            // Sorting runs before the operation rows are appended, so those rows stay at the end
            // in add-then-remove order instead of being mixed into the person rows.
            Collections.sort(assetAuthorizationItemList, new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                    // Only person rows exist when this comparator runs, so checking o1 alone is
                    // enough for the cast of o2; the order itself comes from the item's compareTo.
                    if (o1 instanceof VertexShareAuthorizationItem)
                        return ((VertexShareAuthorizationItem) o1).compareTo((VertexShareAuthorizationItem) o2);

                    return 0;
                }
            });

            if (displayOperator) {
                VertexShareAuthorizationOperationItem addAssetAuthorizationOperatorItem = generateVertexShareAuthorizationOperationItem(VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_ADD);
                VertexShareAuthorizationOperationItem removeAssetAuthorizationOperatorItem = generateVertexShareAuthorizationOperationItem(VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_REMOVE);
                assetAuthorizationItemList.add(addAssetAuthorizationOperatorItem);
                assetAuthorizationItemList.add(removeAssetAuthorizationOperatorItem);
            }
        }

        return assetAuthorizationItemList;
    }

    /**
     * Copies uid, head URL and color straight from the entry; the display name goes through
     * AddressBookEntityHelper rather than coming from a raw field.
     */
    private static VertexShareAuthorizationItem generateVertexShareAuthorizationItem(AddressBookEntity addressBookEntity) {
        VertexShareAuthorizationItem vertexShareAuthorizationItem = new VertexShareAuthorizationItem();
        vertexShareAuthorizationItem.uid = addressBookEntity.uid;
        vertexShareAuthorizationItem.name = AddressBookEntityHelper.getAddressBookName(addressBookEntity);
        vertexShareAuthorizationItem.avatarUrl = addressBookEntity.headUrl;
        vertexShareAuthorizationItem.color = addressBookEntity.color;

        return vertexShareAuthorizationItem;
    }

    /**
     * The label and icon are looked up by type. A type the config does not map gets a null name
     * and an icon id of 0.
     */
    private static VertexShareAuthorizationOperationItem generateVertexShareAuthorizationOperationItem(String vertexShareAuthorizationOperationType) {
        VertexShareAuthorizationOperationItem vertexShareAuthorizationOperationItem = new VertexShareAuthorizationOperationItem();

        vertexShareAuthorizationOperationItem.operationType = vertexShareAuthorizationOperationType;
        vertexShareAuthorizationOperationItem.name = VertexShareAuthorizationOperationTypeConfig.getVertexShareAuthorizationOperationTypeName(vertexShareAuthorizationOperationType);
        vertexShareAuthorizationOperationItem.iconDrawableId = VertexShareAuthorizationOperationTypeConfig.getVertexShareAuthorizationOperationTypeIconId(vertexShareAuthorizationOperationType);

        return vertexShareAuthorizationOperationItem;
    }
}
