/*
 * A Step that, once executed, reaches the home presenter through the activity and asks its model
 * to load vertices for the stored list, with results routed to a HomeListShowCallback bound to
 * that presenter.
 */
package app.home.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.home.view.HomeActivity;

import app.home.callback2.HomeListShowCallback;
import app.rxutil.task.Step;

import java.util.List;

public class LoadListTask extends Step<Void> {
    public final HomeActivity activity;
    public final List list;

    public LoadListTask(HomeActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }
    @Override
    public void execute() {
        // The casts require the activity's presenter to be a HomePresenter whose model implements
        // HomeContract.Model, otherwise execute throws ClassCastException.
        HomePresenter presenter = (HomePresenter) ((BaseActivity) activity).presenter;
        ((HomeContract.Model) presenter.model).loadVertexList(list, new HomeListShowCallback(presenter));
    }
}
