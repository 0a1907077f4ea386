/*
 * Turns a list of address-book uids into the rows of the authorization list. Each uid is handed to
 * VertexShareAuthorizationItemConsumer, which adds a person row only for uids it finds in the
 * address book. Those rows are sorted by the item type's own ordering. When requested, add and
 * remove operation rows are appended after them. Labels and icons for the operation rows come from
 * VertexShareAuthorizationOperationLabels.
 */
package vertex.share.authorization.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationItem;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationOperationItem;

import app.util.AppUtils;
import app.util.stream.EntrySetIterator;
import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class VertexShareAuthorizationDataBuilder {
    /**
     * Log tag that VertexShareAuthorizationItemConsumer uses for its verbose logging.
     */
    public static final String TAG = "b";

    /**
     * Builds one operation row for the given type key. The label comes from the names map and is
     * null for a key with no entry. The icon falls back to 0 when the icons map has no entry.
     */
    public static VertexShareAuthorizationOperationItem createOperationItem(String str) {
        VertexShareAuthorizationOperationItem vertexShareAuthorizationOperationItem = new VertexShareAuthorizationOperationItem();
        vertexShareAuthorizationOperationItem.operationType = str;
        vertexShareAuthorizationOperationItem.name = VertexShareAuthorizationOperationLabels.operationNames.get(str);
        Integer num = VertexShareAuthorizationOperationLabels.operationIcons.get(str);
        vertexShareAuthorizationOperationItem.iconDrawableId = num == null ? 0 : num.intValue();
        return vertexShareAuthorizationOperationItem;
    }

    /**
     * When isNotEmpty rejects the list, an empty list is returned and no operation rows are added,
     * even if z is true. For example, uids [a, b, c] where only a and c are in the address book
     * give two sorted person rows, followed by add and then remove if z is true.
     */
    public static List<MultiItemEntity> buildAuthorizationItems(List<String> list, boolean z) {
        ArrayList arrayList = new ArrayList();
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            Objects.requireNonNull(list);
            EntrySetIterator it = new EntrySetIterator(list);
            Consumer vertexShareAuthorizationItemConsumer = new VertexShareAuthorizationItemConsumer(arrayList);
            while (it.hasNext()) {
                vertexShareAuthorizationItemConsumer.accept(it.next());
            }
            // At this point the list holds only person rows, because the operation rows are
            // appended after sorting. The cast inside the comparator therefore always meets a
            // VertexShareAuthorizationItem.
            Collections.sort(arrayList, new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity multiItemEntity, MultiItemEntity multiItemEntity2) {
                    if (multiItemEntity instanceof VertexShareAuthorizationItem) {
                        return ((VertexShareAuthorizationItem) multiItemEntity).compareTo((VertexShareAuthorizationItem) multiItemEntity2);
                    }
                    return 0;
                }
            });
            // Add is appended before remove, so the two operation rows always end the list in that
            // order.
            if (z) {
                VertexShareAuthorizationOperationItem createOperationItem = createOperationItem("vertex_share_authorization_operation_type_add");
                VertexShareAuthorizationOperationItem createOperationItem2 = createOperationItem("vertex_share_authorization_operation_type_remove");
                arrayList.add(createOperationItem);
                arrayList.add(createOperationItem2);
            }
        }
        return arrayList;
    }
}
