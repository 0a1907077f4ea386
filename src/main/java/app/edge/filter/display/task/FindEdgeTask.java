/*
 * A Step that starts a findEdge query for the activity's current vertex. execute runs the vertex
 * name through VertexHelper.stripPercent, then asks the presenter's model to search and sends the
 * outcome to a new FindEdgeObserver bound to the same presenter.
 */
package app.edge.filter.display.task;

import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.edge.filter.display.presenter.callback.FindEdgeObserver;
import app.rxutil.task.Step;
import app.vertex.cache.VertexHelper;

public class FindEdgeTask extends Step<Void> {

    public final EdgeFilterDisplayActivity activity;

    public FindEdgeTask(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // activity.vertexWrapper must be set before this step runs, or reading its name throws.
        String relativeEdgeName = VertexHelper.stripPercent(activity.vertexWrapper.name);
        EdgeFilterDisplayPresenter presenter = activity.presenter;
        presenter.model.findEdge(relativeEdgeName, new FindEdgeObserver(presenter));
    }
}
