package app.mind.vertex.detail.listener;

import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.rxutil.task.Step;

/**
 * Delayed step after a vertex clicked inside a category page collapsed the panel: the click is
 * handled as a span click on the shown page.
 */
public class PopupMenuTask extends Step<Void> {
    public final VertexDetailActivity activity;
    public final PopupMenuVertexWrapperEntity entity;

    public PopupMenuTask(VertexDetailActivity activity, PopupMenuVertexWrapperEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute() {
        VertexDetailActivity.handleVertexClick(activity, entity.vertexWrapperEntity,
                entity.parentVertexWrapperEntity, entity.isNote);
    }
}
