/*
 * Builds the quote display list for a vertex by looking up each parent id in its parentIdList,
 * wrapping every parent found in a VertexDetailQuoteItem, and sorting the items.
 */
package com.selvotra.mind.module.vertex.detail.quote.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.vertex.detail.quote.model.entity.VertexDetailQuoteItem;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VertexDetailQuoteListHelper {
    private final static String TAG = "VertexDetailQuoteListHelper";

    private VertexDetailQuoteListHelper(){

    }

    /**
     * vertexWrapperEntity must be non-null because its parentIdList is read straight away. The
     * result is always a new list.
     */
    public static List<VertexDetailQuoteItem> convertToVertexDetailQuoteList(VertexWrapperEntity vertexWrapperEntity) {
        List<VertexDetailQuoteItem> vertexDetailQuoteItemList = new ArrayList<>();
        // A null or empty parentIdList yields an empty list with no lookups.
        if (ObjectUtils.isNotEmpty(vertexWrapperEntity.parentIdList)) {
            Stream.of(vertexWrapperEntity.parentIdList).forEach(id -> {
                // Each id is resolved through VertexWrapperHelper, and the result goes straight
                // into generateVertexDetailQuoteItem, which reads its id field.
                VertexWrapperEntity parentVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(id);
                vertexDetailQuoteItemList.add(generateVertexDetailQuoteItem(parentVertexWrapperEntity));
            });
            // Items end up in VertexDetailQuoteItem's natural order, not in parentIdList order.
            Collections.sort(vertexDetailQuoteItemList);
        }
        return vertexDetailQuoteItemList;
    }

    /**
     * Copies the entity's id into the item and keeps a reference to the same entity.
     */
    public static VertexDetailQuoteItem generateVertexDetailQuoteItem(VertexWrapperEntity vertexWrapperEntity) {
        VertexDetailQuoteItem vertexDetailQuoteItem = new VertexDetailQuoteItem();
        vertexDetailQuoteItem.id = vertexWrapperEntity.id;
        vertexDetailQuoteItem.vertexWrapperEntity = vertexWrapperEntity;
        return vertexDetailQuoteItem;
    }
}
