/*
 * Stateless consumer, shared as INSTANCE, that checks one vertex against notifications. It first
 * uses the vertex's own ID as the notification ID, then each child ID, then each note child ID.
 * Every check is recorded against the parent vertex ID, and processing stops at the first one that
 * reports an unread new share or update.
 */
package app.share.cache;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util.AppUtils;

import java.util.List;

/**
 * 顶点关系检查者
 */
public final class VertexRelationChecker implements Consumer<VertexWrapperEntity> {
    public static final VertexRelationChecker INSTANCE = new VertexRelationChecker();

    @Override
    public final void accept(VertexWrapperEntity vertexWrapperEntity) {
        // 先匹配顶点本身
        String vertexId = vertexWrapperEntity.id;
        // The vertex ID serves as both the notification ID and the owning vertex ID.
        if (ShareUpdateHelper.updateShareState(vertexId, vertexId)) return;
        // 匹配子顶点
        List<String> childIdList = vertexWrapperEntity.childIdList;
        if (AppUtils.isNotEmpty(childIdList)) {
            for (int i = 0; i < childIdList.size(); i++) {
                // A hit on one child returns at once, so notifications for the remaining children
                // and note children are left for a later pass, along with their child IDs.
                if (ShareUpdateHelper.updateShareState(childIdList.get(i), vertexWrapperEntity.id)) return;
            }
        }
        // 匹配笔记顶点
        List<String> noteChildIdList = vertexWrapperEntity.noteChildIdList;
        if (AppUtils.isNotEmpty(noteChildIdList)) {
            for (int i = 0; i < noteChildIdList.size(); i++) {
                // Note child IDs are also passed as notification IDs, owned by the same parent
                // vertex.
                if (ShareUpdateHelper.updateShareState(noteChildIdList.get(i), vertexWrapperEntity.id)) return;
            }
        }
    }
}
