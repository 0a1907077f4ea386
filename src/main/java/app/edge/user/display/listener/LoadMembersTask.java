/*
 * Runs as a Step that asks the presenter's model to load the vertex list for a keyword and routes
 * the response to a VertexListCallback bound to the project id.
 */
package app.edge.user.display.listener;

import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.rxutil.task.Step;
import g.r.g.a.c.f.a.callback.VertexListCallback;

public class LoadMembersTask extends Step<Void> {
    public final EdgeUserDisplayActivity activity;
    public final String keyword;
    /**
     * Passed straight to loadVertexList with the keyword; the project id goes only to the
     * callback, which uses it to filter the returned list by prefix.
     */
    public final boolean append;
    public final String projectId;

    public LoadMembersTask(EdgeUserDisplayActivity activity2, String keyword2, boolean append2, String projectId2) {
        this.activity = activity2;
        this.keyword = keyword2;
        this.append = append2;
        this.projectId = projectId2;
    }

    @Override
    public void execute() {
        EdgeUserDisplayPresenter presenter = this.activity.presenter;
        presenter.model.loadVertexList(this.keyword, this.append, new VertexListCallback(presenter, this.projectId));
    }
}
