/*
 * Given the id of a changed vertex, scans every display item of the fragment and fills two
 * caller-supplied maps keyed by row index. A row whose own id matches goes into updatedItems. A
 * row listing the id as a child or note child goes into changedItems after that child's wrapper is
 * loaded and cached again. Each hit stamps the row's updateTime with the current time.
 */
package project.detail.listener;

import android.util.ArrayMap;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

import app.vertex.cache.VertexHelper;
import app.util2.ListUtils;
import app.util2.CollectionUtils;

import java.util.List;

// Consumer for update
public final class RefreshVertexConsumer implements com.annimon.stream.function.Consumer {
    public final ProjectDetailCommonFragment fragment;
    /**
     * Row index to item, for rows whose own id equals the changed id.
     */
    public final ArrayMap updatedItems;
    /**
     * Row index to item, for rows that list the changed id in childIdList or noteChildIdList.
     */
    public final ArrayMap changedItems;

    public RefreshVertexConsumer(ProjectDetailCommonFragment fragment, ArrayMap updatedItems, ArrayMap changedItems) {
        this.fragment = fragment;
        this.updatedItems = updatedItems;
        this.changedItems = changedItems;
    }

    @Override
    public final void accept(Object o) {
        ProjectDetailCommonFragment fragment = this.fragment;
        ArrayMap updatedItems = this.updatedItems;
        ArrayMap changedItems = this.changedItems;
        String vertexId = (String) o;
        for (int i = 0; i < fragment.items.size(); i++) {
            EvtaTiaDisplayItem item = fragment.items.get(i);
            // The item itself is the updated vertex
            if (item.id.equals(vertexId)) {
                item.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                updatedItems.put(i, item);
                // A row that is the vertex itself skips the child checks, so it never also lands
                // in changedItems.
                continue;
            }
            // Update child vertices
            List<String> childIdList = item.vertexWrapperEntity.childIdList;
            // For example, if row 3 has childIdList ["x", "y"] and "y" changed, the wrapper for
            // "y" is recached and changedItems gets key 3.
            if (CollectionUtils.isNotEmpty(childIdList)) {
                int index = ListUtils.indexOfString(childIdList, vertexId);
                if (index >= 0) {
                    String updateId = childIdList.get(index);
                    VertexWrapperEntity vertexWrapperEntity = VertexHelper.loadOrCreateWrapper(
                            fragment.graphId, updateId, false);
                    VertexHelper.cacheWrapper(fragment.graphId, vertexWrapperEntity);
                    item.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                    changedItems.put(i, item);
                }
            }
            // Update child notes
            List<String> noteChildIdList = item.vertexWrapperEntity.noteChildIdList;
            // A row listing the id in both lists is put twice under the same index, and the map
            // keeps a single entry for it.
            if (CollectionUtils.isNotEmpty(noteChildIdList)) {
                int index = ListUtils.indexOfString(noteChildIdList, vertexId);
                if (index >= 0) {
                    String updateId = noteChildIdList.get(index);
                    VertexWrapperEntity vertexWrapperEntity = VertexHelper.loadOrCreateWrapper(
                            fragment.graphId, updateId, false);
                    VertexHelper.cacheWrapper(fragment.graphId, vertexWrapperEntity);
                    item.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                    changedItems.put(i, item);
                }
            }
        }
    }
}
