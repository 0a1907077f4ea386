/*
 * A queued step that runs an exact search through the search presenter's model and hands the
 * results to a ConvertedListCallback tagged with a label. The fields are fixed at construction, so
 * each search needs its own instance. execute reads the presenter from the activity only when the
 * step runs.
 */
package app.edge.search.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import edge.valid.search.callback.ConvertedListCallback;
import app.rxutil.task.Step;

public class ExactSearchTask extends Step<Void> {
    public final String keyword;
    public final boolean exact;
    public final String label;
    public final EvtaTiaSearchActivity activity;

    public ExactSearchTask(
            EvtaTiaSearchActivity activity,
            final String keyword,
            final boolean exact,
            final String label) {
        this.activity = activity;
        this.keyword = keyword;
        this.exact = exact;
        this.label = label;
    }

    @Override
    public void execute() {
        BaseActivity baseActivity = activity;
        // The presenter is cast without checks, so a different presenter type
        // throws ClassCastException when execute runs.
        EvtaTiaSearchPresenter presenter = (EvtaTiaSearchPresenter) baseActivity.presenter;
        // The keyword and exact flag go to the model unchanged, while the label travels only into
        // the callback together with the presenter.
        presenter.model.exactSearch(
                keyword, exact, new ConvertedListCallback(presenter, label));
    }
}
