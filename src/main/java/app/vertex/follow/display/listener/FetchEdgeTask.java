package app.vertex.follow.display.listener;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.vertex.follow.display.presenter.PelbeTixDisplayPresenter;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.rxutil.task.Step;
import vertex.follow.display.callback.EdgeSearchCallback;

/**
 * A step queued from the search watcher. It asks the presenter's model for edges matching name,
 * with the results going to EdgeSearchCallback.
 */
public class FetchEdgeTask extends Step<Void> {
    public final PelbeTixDisplayActivity activity;
    public final String keyword;
    public final String name;

    public FetchEdgeTask(PelbeTixDisplayActivity activity, String keyword, String name) {
        this.activity = activity;
        this.keyword = keyword;
        this.name = name;
    }

    @Override
    public void execute() {
        BaseActivity activity = this.activity;
        String keyword = this.keyword;
        String name = this.name;
        // Assumes the activity's presenter is a PelbeTixDisplayPresenter. The callback
        // receives keyword in its parentId slot and name in its keyword slot, and passes them to
        // showFollowers in that order.
        PelbeTixDisplayPresenter presenter = (PelbeTixDisplayPresenter) activity.presenter;
        presenter.model.fetchEdge(name, new EdgeSearchCallback(presenter, keyword, name));
    }
}
