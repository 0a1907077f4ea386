/*
 * When a follow entity is deleted, finds the favourite vertex whose id equals the entity's
 * vertexId, logs its position and removes it from the activity's list.
 */
package project.detail.listeners;

import android.util.Log;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.util.AppUtils;

import java.util.List;

public final class PelbeTixDeletedConsumer implements com.annimon.stream.function.Consumer {
    public final ProjectDetailActivity activity;

    public PelbeTixDeletedConsumer(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ProjectDetailActivity activity = this.activity;
        PurePelbeTixEntity entity = (PurePelbeTixEntity) obj;
        List<VertexWrapperEntity> list = activity.favoriteVertices;
        String vertexId = entity.vertexId;
        int index;
        // The index is -1, and nothing is scanned, when the list is null or empty or the vertex id
        // is blank.
        if (!AppUtils.CollectionUtils.isNotEmpty(list) || StringUtils.isBlank(vertexId)) {
            index = -1;
        } else {
            int size2 = list.size();
            index = 0;
            // A linear scan that stops at the first match. With ids [a, b, c] and vertexId b, the
            // loop breaks at 1. With vertexId d, it ends at 3, which equals size2 and becomes -1.
            while (index < size2) {
                if (vertexId.equals(list.get(index).id)) {
                    break;
                }
                index++;
            }
            if (index == size2) {
                index = -1;
            }
        }
        // A logged position of -1 means no entry matched.
        LogUtils.log(Log.INFO, ProjectDetailActivity.LOG_TAG, StringHelper.concatStringInt("handlePelbeTixDeleted: position=", index));
        if (index >= 0) {
            // Only the first matching entry is removed; later entries with the same id stay.
            activity.favoriteVertices.remove(index);
        }
    }
}
