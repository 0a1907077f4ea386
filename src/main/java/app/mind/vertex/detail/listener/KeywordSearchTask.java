/*
 * A queued step that runs a keyword search through the detail screen's presenter model. It
 * searches for keywordTarget and hands a TripleCallback holding the presenter, keyword and
 * keywordTarget, so the callback can reach the presenter. SearchInputWatcher pushes these steps
 * into the address book search subject.
 */
package app.mind.vertex.detail.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import vertex.detail.presenter.callback.TripleCallback;
import app.rxutil.task.Step;

public class KeywordSearchTask extends Step<Void> {
    public final VertexDetailActivity activity;
    public final String keyword;
    public final String keywordTarget;

    public KeywordSearchTask(VertexDetailActivity activity, String keyword, String keywordTarget) {
        this.activity = activity;
        this.keyword = keyword;
        this.keywordTarget = keywordTarget;
    }

    @Override
    public void execute() {
        BaseActivity activity = this.activity;
        String keyword = this.keyword;
        String keywordTarget = this.keywordTarget;
        // The cast requires the activity's presenter to be a VertexDetailPresenter; any other
        // presenter throws ClassCastException here.
        VertexDetailPresenter presenter = (VertexDetailPresenter) activity.presenter;
        // Only keywordTarget is searched; keyword goes only to the callback. From the watcher,
        // keyword is the whole at-sign segment and keywordTarget is that segment without its first
        // character.
        presenter.model.searchKeyword(
                keywordTarget, new TripleCallback(presenter, keyword, keywordTarget));
    }
}
