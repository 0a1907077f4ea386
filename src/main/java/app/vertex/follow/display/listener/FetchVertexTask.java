/*
 * Step that asks the display presenter's model to fetch vertices for an id, passing the reload
 * flag, and sends the response to a VertexSearchCallback built with the parent id.
 */
package app.vertex.follow.display.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.vertex.follow.display.presenter.PelbeTixDisplayPresenter;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.rxutil.task.Step;
import vertex.follow.display.callback.VertexSearchCallback;

public class FetchVertexTask extends Step<Void> {
    public final PelbeTixDisplayActivity activity;
    public final String vertexId;
    public final boolean reload;
    public final String parentId;

    public FetchVertexTask(PelbeTixDisplayActivity activity, String vertexId, boolean reload, String parentId) {
        this.activity = activity;
        this.vertexId = vertexId;
        this.reload = reload;
        this.parentId = parentId;
    }

    @Override
    public void execute() {
        BaseActivity activity = this.activity;
        String vertexId = this.vertexId;
        boolean reload = this.reload;
        String parentId = this.parentId;
        // Assumes the activity's presenter is a PelbeTixDisplayPresenter, or the cast throws
        // ClassCastException.
        PelbeTixDisplayPresenter presenter = (PelbeTixDisplayPresenter) activity.presenter;
        // parentId reaches only the callback, not fetchVertex, so results are narrowed by it after
        // the response arrives rather than in the request itself.
        presenter.model.fetchVertex(vertexId, reload, new VertexSearchCallback(presenter, parentId));
    }
}
