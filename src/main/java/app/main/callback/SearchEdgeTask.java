/*
 * Queued step that loads the detail of one vertex for an address-book search. On execute it
 * reaches the MainPresenter through the activity's presenter field and asks its model to load the
 * vertex, sending the result to an AddressBookSearchResultCallback that also receives the keyword
 * and vertex id.
 */
package app.main.callback;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.mind.module.main.view.MainActivity;

import app.main.presenter.callback.AddressBookSearchResultCallback;
import app.rxutil.task.Step;

public class SearchEdgeTask extends Step<Void> {
    public final MainActivity activity;
    public final String groupId;
    public final String keyword;
    public final String vertexId;

    public SearchEdgeTask(MainActivity mainActivity, String groupId, String keyword, String vertexId) {
        this.activity = mainActivity;
        this.groupId = groupId;
        this.keyword = keyword;
        this.vertexId = vertexId;
    }

    @Override
    // app.rxutil.task.Step
    public void execute() {
        BaseActivity baseActivity = this.activity;
        String groupId = this.groupId;
        String keyword = this.keyword;
        String vertexId = this.vertexId;
        // Throws ClassCastException unless the activity's presenter is a MainPresenter.
        MainPresenter mainPresenter = (MainPresenter) baseActivity.presenter;
        mainPresenter.model.loadVertexDetail(groupId, vertexId, new AddressBookSearchResultCallback(mainPresenter, keyword, vertexId));
    }
}
