/*
 * A Step that, once executed, asks the home presenter's model to load one vertex by its id. The
 * stored title and id both go to a HomeNamedListCallback together with the presenter.
 */
package app.home.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.home.view.HomeActivity;

import app.home.callback2.HomeNamedListCallback;
import app.rxutil.task.Step;

public class LoadVertexByIdTask extends Step<Void> {
    public final HomeActivity activity;
    public final String title;
    public final String vertexId;

    public LoadVertexByIdTask(HomeActivity activity, String title, String vertexId) {
        this.activity = activity;
        this.title = title;
        this.vertexId = vertexId;
    }
    @Override
    public void execute() {
        // Only vertexId reaches the model query; title is used only by the callback. Both casts
        // fail with ClassCastException if the presenter or model has another type.
        HomePresenter presenter = (HomePresenter) ((BaseActivity) activity).presenter;
        ((HomeContract.Model) presenter.model).loadVertexById(vertexId, new HomeNamedListCallback(presenter, title, vertexId));
    }

}
