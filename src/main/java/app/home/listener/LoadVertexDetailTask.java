/*
 * A Step that, once executed, asks the home presenter's model for vertex detail. The query is
 * keyed by title, while vertexId goes only to the HomeFilteredListCallback that receives the
 * result.
 */
package app.home.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.home.view.HomeActivity;

import app.home.callback2.HomeFilteredListCallback;
import app.rxutil.task.Step;

public class LoadVertexDetailTask extends Step<Void> {
    public final HomeActivity activity;
    public final String title;
    public final String vertexId;

    public LoadVertexDetailTask(HomeActivity activity, String title, String vertexId) {
        this.activity = activity;
        this.title = title;
        this.vertexId = vertexId;
    }
    @Override
    public void execute() {
        // Unlike LoadVertexByIdTask, title is the lookup key here and vertexId is the callback's
        // filter argument, so swapping the constructor arguments changes which request is made.
        HomePresenter presenter = (HomePresenter) ((BaseActivity) activity).presenter;
        ((HomeContract.Model) presenter.model).loadVertexDetail(title, new HomeFilteredListCallback(presenter, vertexId));
    }

}
