/*
 * For one vertex id, scans every item of a MainMessageCommonFragment and sorts the hits into two
 * caller-owned maps keyed by list position. An item whose own id equals the vertex id is stamped
 * with the current time and goes into matchedItems. An item that lists the id among its children
 * or note children gets a VertexHelper event for that child, is stamped, and goes into
 * updatedItems. This class only fills the maps, so they build up across calls and the caller
 * decides what to do with them.
 */
package main.message.common.handlers;

import android.util.ArrayMap;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;

import app.vertex.cache.VertexHelper;
import app.util2.ListUtils;
import app.util.AppUtils;

import java.util.List;

public final class VertexUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final MainMessageCommonFragment fragment;
    /**
     * Maps a position in the fragment's items to the item, for items that are the vertex itself.
     */
    public final ArrayMap matchedItems;
    /**
     * Maps a position to the item, for items that hold the vertex as a child or note child; an
     * item that matches in both lists is put twice under the same key and so remains a single
     * entry.
     */
    public final ArrayMap updatedItems;

    public VertexUpdateConsumer(MainMessageCommonFragment mainMessageCommonFragment, ArrayMap matchedItems, ArrayMap updatedItems) {
        this.fragment = mainMessageCommonFragment;
        this.matchedItems = matchedItems;
        this.updatedItems = updatedItems;
    }

    @Override
    public final void accept(Object obj) {
        MainMessageCommonFragment mainMessageCommonFragment = this.fragment;
        ArrayMap matchedItems = this.matchedItems;
        ArrayMap updatedItems = this.updatedItems;
        String vertexId = (String) obj;
        // Entries that are not MainMessageItem are skipped but still use up an index, so every key
        // is a real position in items.
        for (int i = 0; i < mainMessageCommonFragment.items.size(); i++) {
            MultiItemEntity multiItemEntity = mainMessageCommonFragment.items.get(i);
            if (multiItemEntity instanceof MainMessageItem) {
                MainMessageItem mainMessageItem = (MainMessageItem) multiItemEntity;
                if (mainMessageItem.id.equals(vertexId)) {
                    VertexWrapperEntity vertexWrapperEntity = mainMessageItem.vertexWrapperEntity;
                    vertexWrapperEntity.updateTime = System.currentTimeMillis();
                    matchedItems.put(Integer.valueOf(i), mainMessageItem);
                } else {
                    VertexWrapperEntity itemWrapperEntity = mainMessageItem.vertexWrapperEntity;
                    List childIdList = itemWrapperEntity.childIdList;
                    String vertexEventName = VertexHelper.getEventName(itemWrapperEntity);
                    // the vertex is one of this item's children
                    if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                        // Example: with childIdList [a, b] and vertex id b, the index is 1, the
                        // event is built with b, and the item at position i goes into
                        // updatedItems.
                        int childIndex = ListUtils.indexOf(childIdList, vertexId);
                        if (childIndex >= 0) {
                            VertexHelper.postEvent(vertexEventName, VertexHelper.buildEvent(vertexEventName, (String) childIdList.get(childIndex), false));
                            mainMessageItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                            updatedItems.put(Integer.valueOf(i), mainMessageItem);
                        }
                    }
                    // the vertex is one of this item's note children
                    List noteChildIdList = mainMessageItem.vertexWrapperEntity.noteChildIdList;
                    if (AppUtils.CollectionUtils.isNotEmpty(noteChildIdList)) {
                        int noteChildIndex = ListUtils.indexOf(noteChildIdList, vertexId);
                        if (noteChildIndex >= 0) {
                            VertexHelper.postEvent(vertexEventName, VertexHelper.buildEvent(vertexEventName, (String) noteChildIdList.get(noteChildIndex), false));
                            mainMessageItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                            updatedItems.put(Integer.valueOf(i), mainMessageItem);
                        }
                    }
                }
            }
        }
    }
}
