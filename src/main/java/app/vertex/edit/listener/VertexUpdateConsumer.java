/*
 * Stream consumer that receives a PureVertexEntity, converts it to a wrapper with convertToWrapper
 * and saves it. It then passes both the wrapper held since construction and the new one to
 * updateParentAndSendNote.
 */
package app.vertex.edit.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.vertex.cache.VertexHelper;

public final class VertexUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final VertexEditActivity activity;
    public final VertexWrapperEntity vertexWrapperEntity;

    public VertexUpdateConsumer(VertexEditActivity vertexEditActivity, VertexWrapperEntity vertexWrapperEntity) {
        this.activity = vertexEditActivity;
        this.vertexWrapperEntity = vertexWrapperEntity;
    }

    @Override
    public final void accept(Object obj) {
        // The save call comes first, so it has already been made for the updated vertex by the
        // time updateParentAndSendNote runs.
        VertexWrapperEntity updatedEntity = VertexHelper.convertToWrapper((PureVertexEntity) obj);
        VertexHelper.saveVertex(updatedEntity, false);
        this.activity.updateParentAndSendNote(this.vertexWrapperEntity, updatedEntity);
    }
}
