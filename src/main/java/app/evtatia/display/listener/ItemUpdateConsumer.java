/*
 * For one changed vertex id, scans every item in the fragment's list, records the affected
 * positions and stamps each one with the current time. An item whose own id matches goes into
 * updatedItems. Otherwise, if the id appears in its child list or note child list, the child's
 * wrapper is loaded or created and cached in the fragment's space, and the item goes into
 * noteItems. Both maps come from the caller and are keyed by list position, so results build up
 * across ids.
 */
package app.evtatia.display.listener;

import android.util.ArrayMap;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;

import app.vertex.cache.VertexHelper;

import app.util2.ListUtils;

import java.util.List;

public final class ItemUpdateConsumer implements com.annimon.stream.function.Consumer {
  public final EvtaTiaDisplayCommonFragment fragment;
  public final ArrayMap updatedItems;
  public final ArrayMap noteItems;

  public ItemUpdateConsumer(EvtaTiaDisplayCommonFragment fragment, ArrayMap updatedItems, ArrayMap noteItems) {
    this.fragment = fragment;
    this.updatedItems = updatedItems;
    this.noteItems = noteItems;
  }

  @Override
  public final void accept(Object vertexIdObj) {
    EvtaTiaDisplayCommonFragment fragment = this.fragment;
    ArrayMap updatedItems = this.updatedItems;
    ArrayMap noteItems = this.noteItems;
    String vertexId = ((String) vertexIdObj);
    // A match does not end the loop, so one id can mark several positions; a direct id match skips
    // the child checks for that item.
    for (int i = 0; i < fragment.items.size(); i++) {
      EvtaTiaDisplayItem item = fragment.items.get(i);
      if (item.id.equals(vertexId)) {
        item.vertexWrapperEntity.updateTime = System.currentTimeMillis();
        updatedItems.put(i, item);
      } else {
        List<String> childIds = item.vertexWrapperEntity.childIdList;
        if (app.util.AppUtils.CollectionUtils.isNotEmpty(childIds)) {
          int childIndex = ListUtils.indexOfString(childIds, vertexId);
          if (childIndex >= 0) {
            VertexWrapperEntity childWrapper = VertexHelper.loadOrCreateWrapper(
                    fragment.spaceId,
                    childIds.get(childIndex),
                    fragment.deleteMode
                    );
            // The loaded child wrapper is written to the space cache before the parent item is
            // stamped.
            VertexHelper.cacheWrapper(fragment.spaceId, childWrapper);
            item.vertexWrapperEntity.updateTime = System.currentTimeMillis();
            noteItems.put(i, item);
          }
        }
        List<String> childIdsInNote = item.vertexWrapperEntity.noteChildIdList;
        if (app.util.AppUtils.CollectionUtils.isNotEmpty(childIdsInNote)) {
          int childIndex = ListUtils.indexOfString(childIdsInNote, vertexId);
          if (childIndex >= 0) {
            VertexWrapperEntity childWrapper = VertexHelper.loadOrCreateWrapper(
                    fragment.spaceId,
                    childIdsInNote.get(childIndex),
                    fragment.deleteMode
                    );
            VertexHelper.cacheWrapper(fragment.spaceId, childWrapper);
            item.vertexWrapperEntity.updateTime = System.currentTimeMillis();
            // If the id is in both lists, the item is put twice under the same position, which
            // leaves a single entry.
            noteItems.put(i, item);
          }
        }
      }
    }
  }
}
