/*
 * Queued step that hands a result list to the activity's handleSearchSuccess when executed; the
 * search watcher posts it with null to clear the results.
 */
package dalvadex.listener;

import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

import app.rxutil.task.Step;

import java.util.List;

public class ShowSearchResultsTask extends Step<Void> {
    public final DalvaDexActivity activity;
    public final List<VertexSearchResultItem> items;

    public ShowSearchResultsTask(DalvaDexActivity activity, List<VertexSearchResultItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void execute() {
        activity.handleSearchSuccess(items);
    }


}
