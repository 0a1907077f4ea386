package edge.valid.display.listener;

import com.selvotra.mind.module.edge.valid.display.presenter.EvtaTiaDisplayPresenter;
import com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity;

import app.evtatia.display.presenter.VertexListCallback;
import app.rxutil.task.Step;

/**
 * One debounced keyword lookup of the valid edge input: the vertices of the screen's org that
 * match keyword are loaded, and the view shows them in the keyword row. flagged asks for the
 * subitems as well; input is the trimmed text the results are filtered against.
 */
public class SearchFlagTask extends Step<Void> {
    public final EvtaTiaDisplayActivity activity;
    public final String keyword;
    public final boolean flagged;
    public final String input;

    public SearchFlagTask(EvtaTiaDisplayActivity activity, String keyword, boolean flagged, String input) {
        this.activity = activity;
        this.keyword = keyword;
        this.flagged = flagged;
        this.input = input;
    }

    @Override
    public void execute() {
        EvtaTiaDisplayPresenter presenter = activity.presenter;
        presenter.model.refreshDisplayInfo(keyword, flagged, new VertexListCallback(presenter, input));
    }
}
