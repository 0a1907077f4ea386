/*
 * Queued step that runs one vertex search. execute takes the activity's current presenter and asks
 * its model to search by keyword, category and the filter flag. Results go to a
 * GroupMemberSearchObserver built with the group id.
 */
package main.search.listener;

import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.mind.module.main.search.view.MainSearchActivity;

import app.rxutil.task.Step;

import search.presenter.callback.GroupMemberSearchObserver;

public class VertexSearchTask extends Step<Void> {

    public final MainSearchActivity activity;
    public final String keyword;
    public final String category;
    public final boolean filter;
    public final String groupId;

    public VertexSearchTask(MainSearchActivity activity, String keyword, String category, boolean filter, String groupId) {
        this.activity = activity;
        this.keyword = keyword;
        this.category = category;
        this.filter = filter;
        this.groupId = groupId;
    }

    @Override
    public void execute() {
        MainSearchPresenter presenter = activity.presenter;
        // groupId is not part of the search request; it reaches only the observer that handles the
        // result.
        presenter.model.searchVertex(keyword, category, filter,
                new GroupMemberSearchObserver(presenter, groupId));
    }
}
