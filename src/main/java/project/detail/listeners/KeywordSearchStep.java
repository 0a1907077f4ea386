package project.detail.listeners;

import android.util.Log;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;
import com.selvotra.utils.LogUtils;

import app.rxutil.task.Step;
import project.detail.presenter.callback.VertexGroupCallback;

/**
 * One debounced keyword search of the project detail input: the vertices of this project that
 * match keyword are loaded, and the view shows them in the keyword row.
 */
public class KeywordSearchStep extends Step<Void> {
    public final ProjectDetailActivity activity;
    public final String keyword;
    public final boolean flagged;
    public final String input;

    public KeywordSearchStep(ProjectDetailActivity activity, String keyword, boolean flagged, String input) {
        this.activity = activity;
        this.keyword = keyword;
        this.flagged = flagged;
        this.input = input;
    }

    @Override
    public void execute() {
        LogUtils.log(Log.VERBOSE, ProjectDetailActivity.LOG_TAG, "searchKeyword: keyword=" + keyword + " flagged=" + flagged + " input=" + input);
        ProjectDetailPresenter presenter = activity.presenter;
        presenter.model.syncProject(keyword, flagged, new VertexGroupCallback(presenter, activity.mOrg));
    }
}
