/*
 * Turns vertex wrapper entities into display items marked as selected or not, and remembers the
 * selection order in a static map. convertToVertexSubitemDisplayList rebuilds that map on every
 * call, checkVertexSubitemDisplayListChange compares a new selection list against it, and
 * clearVertexSubitemDisplayMap empties it, so a change check only reflects the most recent
 * conversion.
 */
package com.selvotra.mind.module.vertex.subitem.display.utils;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VertexSubitemDisplayListHelper {
    private static final String TAG = VertexSubitemDisplayListHelper.class.getSimpleName();

    /**
     * Holds each selected vertex id with its position in the last selection list; with a duplicate
     * id the later position wins.
     */
    private static Map<String, Integer> VERTEX_SUBITEM_DISPLAY_MAP = new HashMap();


    private VertexSubitemDisplayListHelper() {
    }

    public static List<VertexSubitemDisplayItem> convertToVertexSubitemDisplayList(List<VertexWrapperEntity> vertexWrapperEntityList,
            List<String> selectedVertexIdList) {
        List<VertexSubitemDisplayItem> vertexSubitemDisplayItemList = new ArrayList<>();

        // Cleared first so ids from an earlier selection never mark items in this one.
        VERTEX_SUBITEM_DISPLAY_MAP.clear();

        if (ObjectUtils.isNotEmpty(selectedVertexIdList)) {
            IntStream.range(0, selectedVertexIdList.size()).forEach(i -> {
                String vertexId = selectedVertexIdList.get(i);
                int index = i;
                VERTEX_SUBITEM_DISPLAY_MAP.put(vertexId, index);
            });
        }

        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            Stream.of(vertexWrapperEntityList).forEach(vertexWrapperEntity -> {
                VertexSubitemDisplayItem vertexSubitemDisplayItem = generateVertexSubitemDisplayItem(vertexWrapperEntity);
                // Selection is matched by id only; the result keeps the order of the wrapper list,
                // not of the selection list.
                vertexSubitemDisplayItem.isSelected = VERTEX_SUBITEM_DISPLAY_MAP.containsKey(vertexWrapperEntity.id);
                vertexSubitemDisplayItemList.add(vertexSubitemDisplayItem);
            });
        }

        return vertexSubitemDisplayItemList;
    }

    /**
     * Returns true when the list differs from the stored map in size, membership or position.
     * Example with map {a=0, b=1}: [a, b] gives false, [b, a] gives true because b maps to 1, and
     * [a] gives true by size. A selection that had a duplicate id, such as [a, a], stored one
     * entry, so passing that same list again reports a change.
     */
    public static boolean checkVertexSubitemDisplayListChange(List<String> selectedVertexIdList) {
        boolean isChange = false;

        int selectedVertexIdListSize = selectedVertexIdList.size();
        int vertexSubitemDisplayMapSize = VERTEX_SUBITEM_DISPLAY_MAP.size();
        boolean isSizeDifferent = (selectedVertexIdListSize != vertexSubitemDisplayMapSize);
        if (isSizeDifferent) {
            isChange = true;
        } else {
            for (int i = 0; i < selectedVertexIdList.size(); i++) {
                String vertexId = selectedVertexIdList.get(i);
                Integer index = VERTEX_SUBITEM_DISPLAY_MAP.get(vertexId);

                boolean isTheSame = (index != null && index.intValue() == i);
                if (!isTheSame) {
                    isChange = true;
                    break;
                }
            }
        }

        return isChange;
    }

    public static void clearVertexSubitemDisplayMap() {
        VERTEX_SUBITEM_DISPLAY_MAP.clear();
    }


    /**
     * Copies the shared fields one by one; isSelected is left for the caller to set.
     */
    private static VertexSubitemDisplayItem generateVertexSubitemDisplayItem(VertexWrapperEntity vertexWrapperEntity) {
        VertexSubitemDisplayItem vertexSubitemDisplayItem = new VertexSubitemDisplayItem();

        vertexSubitemDisplayItem.id = vertexWrapperEntity.id;
        vertexSubitemDisplayItem.owner = vertexWrapperEntity.owner;
        vertexSubitemDisplayItem.creator = vertexWrapperEntity.creator;

        vertexSubitemDisplayItem.env = vertexWrapperEntity.env;
        vertexSubitemDisplayItem.name = vertexWrapperEntity.name;
        vertexSubitemDisplayItem.typ = vertexWrapperEntity.typ;
        vertexSubitemDisplayItem.data = vertexWrapperEntity.data;
        vertexSubitemDisplayItem.version = vertexWrapperEntity.version;
        vertexSubitemDisplayItem.updateTime = vertexWrapperEntity.updateTime;

        vertexSubitemDisplayItem.sharedCount = vertexWrapperEntity.sharedCount;

        return vertexSubitemDisplayItem;
    }
}
