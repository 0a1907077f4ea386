/*
 * Debounced step, queued by SearchInputTextWatcher on addressBookSearchSubject, that loads address
 * book vertices matching the text typed after AT_SIGN. It loads them through the presenter's model
 * and hands them to a VertexEditContactsCallback built on that same presenter.
 */
package app.vertex.edit.listener;

import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.rxutil.task.Step;
import app.vertex.edit.callback.VertexEditContactsCallback;

public class VertexKeywordLoadTask extends Step<Void> {
    public final VertexEditActivity activity;
    public final String keyword;

    public VertexKeywordLoadTask(VertexEditActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void execute() {
        VertexEditPresenter presenter = this.activity.presenter;
        presenter.model.loadAddressBookVertexList(this.keyword, new VertexEditContactsCallback(presenter));
    }
}
