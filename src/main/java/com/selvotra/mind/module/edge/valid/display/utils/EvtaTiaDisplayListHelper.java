/*
 * Turns vertex wrapper entities into display items for the valid edge list.
 * convertToEvtaTiaDisplayList maps each wrapper through generateEvtaTiaDisplayItem and then sorts
 * the items by their natural ordering. The class holds no state and offers only static methods.
 */
package com.selvotra.mind.module.edge.valid.display.utils;

import com.annimon.stream.Stream;
import com.selvotra.common.mvx.utils.DateFormatUtils;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import app.util2.DateUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvtaTiaDisplayListHelper {
    private static final String TAG = "EvtaTiaDisplayListHelper";

    /**
     * Private constructor keeps the helper static-only.
     */
    private EvtaTiaDisplayListHelper() {
    }

    /**
     * Null or empty input gives an empty, mutable list, never null. Items are sorted by
     * EvtaTiaDisplayItem's natural ordering, so that class must be Comparable.
     */
    public static List<EvtaTiaDisplayItem> convertToEvtaTiaDisplayList(List<VertexWrapperEntity> vertexWrapperEntityList) {
        List<EvtaTiaDisplayItem> evtaTiaDisplayItemList = new ArrayList<>();

        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            // Items are added in input order and only reordered by the sort below; the caller's
            // list itself is not changed.
            Stream.of(vertexWrapperEntityList).forEach(
                    (vertexWrapperEntity) -> evtaTiaDisplayItemList.add(generateEvtaTiaDisplayItem(vertexWrapperEntity))
            );

            Collections.sort(evtaTiaDisplayItemList);
        }

        return evtaTiaDisplayItemList;
    }

    /**
     * Copies the id, formats updateTime through DateFormatUtils into updateTimeDesc, and keeps the
     * wrapper by reference, so the item points at the same object the caller passed in.
     */
    public static EvtaTiaDisplayItem generateEvtaTiaDisplayItem(VertexWrapperEntity vertexWrapperEntity) {
        EvtaTiaDisplayItem indicesValidDisplayItem = new EvtaTiaDisplayItem();
        indicesValidDisplayItem.id = vertexWrapperEntity.id;
        indicesValidDisplayItem.updateTimeDesc = DateFormatUtils.getDateString(vertexWrapperEntity.updateTime);
        indicesValidDisplayItem.vertexWrapperEntity = vertexWrapperEntity;

        return indicesValidDisplayItem;
    }

    /**
     * Formats a millisecond timestamp as "yyyy-MM-dd HH:mm" through DateUtils.
     */
    private static String formatTimeDesc(long timestamp) {
        String dateStr = DateUtils.millis2String(timestamp, "yyyy-MM-dd HH:mm");
        return dateStr;
    }
}
