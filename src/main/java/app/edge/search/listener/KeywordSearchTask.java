/*
 * A queued step that asks the search presenter's model to search for a vertex and routes the
 * answer to a KeywordListCallback carrying both the keyword and the vertex. ResultTextWatcher
 * builds it from the last at-sign item of the input, with the vertex being that item minus its
 * first character.
 */
package app.edge.search.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import edge.valid.search.callback.KeywordListCallback;
import app.rxutil.task.Step;

public class KeywordSearchTask extends Step<Void> {
    public final String keyword;
    public final String vertex;
    public final EvtaTiaSearchActivity activity;

    public KeywordSearchTask(
            EvtaTiaSearchActivity activity,
            String keyword,
            String vertex) {
        this.activity = activity;
        this.keyword = keyword;
        this.vertex = vertex;
    }

    @Override
    public void execute() {
        BaseActivity baseActivity = activity;
        // Unchecked casts: the activity's presenter must be an EvtaTiaSearchPresenter whose
        // model implements the contract Model, else ClassCastException.
        EvtaTiaSearchPresenter presenter = (EvtaTiaSearchPresenter) baseActivity.presenter;
        // Only the vertex is sent to the model, and the keyword rides along in the callback.
        presenter.model.searchVertex(
                vertex, new KeywordListCallback(presenter, keyword, vertex));
    }
}
