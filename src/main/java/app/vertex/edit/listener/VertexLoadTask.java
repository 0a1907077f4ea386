/*
 * Step that loads group vertices for a keyword through the activity presenter's model, passing
 * flag on unchanged. The results go to a VertexEditGroupCallback that also receives text. The
 * presenter is read when execute runs, not when the task is built.
 */
package app.vertex.edit.listener;

import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.rxutil.task.Step;
import app.vertex.edit.callback.VertexEditGroupCallback;

public class VertexLoadTask extends Step<Void> {
    public final VertexEditActivity activity;
    public final String keyword;
    public final boolean flag;
    public final String text;

    public VertexLoadTask(VertexEditActivity activity, String keyword, boolean flag, String text) {
        this.activity = activity;
        this.keyword = keyword;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void execute() {
        VertexEditPresenter presenter = this.activity.presenter;
        presenter.model.loadGroupVertexList(this.keyword, this.flag, new VertexEditGroupCallback(presenter, this.text));
    }
}
