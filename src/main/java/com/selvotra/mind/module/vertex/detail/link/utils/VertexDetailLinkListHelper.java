/*
 * Turns a vertex's PureVertexUrlEntity list into VertexDetailLinkItem display items, wrapping each
 * entity and sorting the result.
 */
package com.selvotra.mind.module.vertex.detail.link.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A static-only utility; the private constructor blocks instantiation.
 */
public class VertexDetailLinkListHelper {
    private final static String TAG = "VertexDetailLinkListHelper";

    private VertexDetailLinkListHelper(){

    }

    /**
     * Always returns a new, modifiable list, never null.
     */
    public static List<VertexDetailLinkItem> convertToVertexDetailLinkList(List<PureVertexUrlEntity> pureVertexUrlEntityList) {
        List<VertexDetailLinkItem> vertexDetailLinkItemList = new ArrayList<>();
        // For a null or empty input, no item is built and no sort runs, so the result is an empty
        // list.
        if (ObjectUtils.isNotEmpty(pureVertexUrlEntityList)) {
            Stream.of(pureVertexUrlEntityList).forEach(pureVertexUrlEntity -> {
                LogUtils.vTag(TAG, "convertToVertexDetailLinkList: a=" + pureVertexUrlEntity);
                VertexDetailLinkItem vertexDetailLinkItem = VertexDetailLinkListHelper.generateVertexDetailLinkItem(pureVertexUrlEntity);
                vertexDetailLinkItemList.add(vertexDetailLinkItem);
            });
            // The sort uses VertexDetailLinkItem's natural ordering, so the output order is
            // decided by its compareTo and not by the input order.
            Collections.sort(vertexDetailLinkItemList);
        }
        return vertexDetailLinkItemList;
    }

    /**
     * Sets only pureVertexUrlEntity, and the item refers to the same entity object that was passed
     * in.
     */
    public static VertexDetailLinkItem generateVertexDetailLinkItem(PureVertexUrlEntity pureVertexUrlEntity) {
        VertexDetailLinkItem vertexDetailLinkItem = new VertexDetailLinkItem();
        vertexDetailLinkItem.pureVertexUrlEntity = pureVertexUrlEntity;
        return vertexDetailLinkItem;
    }
}
