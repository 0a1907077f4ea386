package app.mind.vertex.detail.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.ui.confirmdialog.ConfirmDialog;
import vertex.detail.presenter.callback.DetailCallback;

/**
 * Answer of the remove dialog for a vertex marked deleted: confirming removes the edge from the
 * parent (secondaryData) to the vertex (primaryData); keepOpen tells whether the edge is a note.
 */
public class VertexRelationCallback implements ConfirmDialog.ConfirmCallback {
    public final VertexDetailActivity activity;

    public VertexRelationCallback(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ConfirmDialog<VertexWrapperEntity> dialog = activity.removeConfirmDialog;
        VertexWrapperEntity vertex = dialog.primaryData;
        VertexWrapperEntity parent = dialog.secondaryData;
        VertexDetailPresenter presenter = activity.presenter;
        presenter.model.removeEdge(parent.id, vertex.id, dialog.keepOpen,
                new DetailCallback(presenter, parent.id, dialog.keepOpen));
    }

    @Override
    public void onCanceled() {
    }
}
