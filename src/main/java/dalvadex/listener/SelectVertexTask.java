/*
 * Queued step run when a search result is chosen. It calls the model's moveEdges with the
 * activity's current vertex as source and the chosen item's vertex id as target, along with the
 * vertex id list and the isAboutNote flag. The outcome is reported to a callback that carries the
 * presenter and both vertex ids.
 */
package dalvadex.listener;

import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;
import com.selvotra.mind.module.edge.move.presenter.DalvaDexPresenter;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

import app.edge.move.presenter.DalvaDexEdgeCallback;
import app.rxutil.task.Step;

import java.util.List;

public class SelectVertexTask extends Step<Void> {
    public final DalvaDexActivity activity;
    public final VertexSearchResultItem item;

    public SelectVertexTask(DalvaDexActivity activity, VertexSearchResultItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void execute() {
        //点击item
        String sourceVertex = activity.vertexId;
        String targetVertex = item.pureVertexEntity.id;
        List<String> ignoreIds = activity.vertexIdList;
        boolean isAboutNote = activity.isAboutNote;
        DalvaDexPresenter presenter = activity.presenter;

        presenter.model.moveEdges(sourceVertex, targetVertex, ignoreIds, isAboutNote,
                new DalvaDexEdgeCallback(presenter, sourceVertex, targetVertex));
    }
}
