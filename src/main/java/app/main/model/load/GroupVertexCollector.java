/*
 * Consumer run over the vertex ids of one group. It keeps only ids whose wrapper passes
 * isValidWrapper and groups those wrappers by groupId in the task's groupVertexMap.
 */
package app.main.model.load;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.model.MainModel;

import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GroupVertexCollector implements Consumer {
    public final MainModel.GroupVertexTask model;
    /**
     * Fixed at construction: each vertex id passed to accept is taken to belong to this group.
     */
    public final String groupId;

    public GroupVertexCollector(MainModel.GroupVertexTask task, String str) {
        this.model = task;
        this.groupId = str;
    }

    @Override
    public final void accept(Object obj) {
        MainModel.GroupVertexTask task = this.model;
        String groupId = this.groupId;
        String vertexId = (String) obj;
        VertexWrapperEntity entity = VertexHelper.findWrapper(groupId, vertexId, false);
        // Invalid or missing wrappers are dropped, so a group with no valid vertices never gets a
        // key in the map.
        if (VertexHelper.isValidWrapper(entity)) {
            // collect valid vertices per group
            Map<String, List<VertexWrapperEntity>> groupVertexMap = task.groupVertexMap;
            List<VertexWrapperEntity> list;
            // The list for a group is created on the first valid vertex and appended to after
            // that. Example: three valid ids for group g give one map entry, g → list of 3
            // wrappers.
            if (groupVertexMap.containsKey(groupId)) {
                list = groupVertexMap.get(groupId);
            } else {
                list = new ArrayList<>();
                groupVertexMap.put(groupId, list);
            }
            list.add(entity);
        }
    }
}
