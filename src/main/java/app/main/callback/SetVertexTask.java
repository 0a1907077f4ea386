/*
 * Queued step that asks the main presenter's model to set a flag on one vertex. On execute it
 * reaches the MainPresenter through the activity's presenter field, passes the group id, vertex id
 * and isDelete flag to setVertexFlag, and sends the result to a VertexCandidatesCallback that
 * receives the tag.
 */
package app.main.callback;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.mind.module.main.view.MainActivity;

import app.main.presenter.callback.VertexCandidatesCallback;
import app.rxutil.task.Step;

public class SetVertexTask extends Step<Void> {
    public final MainActivity activity;
    public final String groupId;
    public final boolean isDelete;
    public final String tag;
    public final String vertexId;

    public SetVertexTask(MainActivity mainActivity, String groupId, String vertexId, boolean isDelete, String tag) {
        this.activity = mainActivity;
        this.groupId = groupId;
        this.vertexId = vertexId;
        this.isDelete = isDelete;
        this.tag = tag;
    }

    @Override
    // app.rxutil.task.Step
    public void execute() {
        BaseActivity baseActivity = this.activity;
        String groupId = this.groupId;
        String vertexId = this.vertexId;
        boolean isDelete = this.isDelete;
        String tag = this.tag;
        // Throws ClassCastException unless the activity's presenter is a MainPresenter.
        MainPresenter mainPresenter = (MainPresenter) baseActivity.presenter;
        mainPresenter.model.setVertexFlag(groupId, vertexId, isDelete, new VertexCandidatesCallback(mainPresenter, tag));
    }
}
