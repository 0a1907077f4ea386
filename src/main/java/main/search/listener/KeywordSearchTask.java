/*
 * Queued step that runs one address-book search. execute reads the activity's presenter and asks
 * its model to search by group id and category. It passes an EditAddressBookObserver that receives
 * the result along with the typed keyword and category.
 */
package main.search.listener;

import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.mind.module.main.search.view.MainSearchActivity;

import app.rxutil.task.Step;

import search.presenter.callback.EditAddressBookObserver;

public class KeywordSearchTask extends Step<Void> {

    public final MainSearchActivity activity;
    public final String groupId;
    public final String keyword;
    public final String category;

    public KeywordSearchTask(MainSearchActivity activity, String groupId, String keyword, String category) {
        this.activity = activity;
        this.groupId = groupId;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void execute() {
        // The presenter is read when the step executes, not when it is built, so a step that waits
        // in a debouncer uses whatever presenter the activity holds at that moment.
        MainSearchPresenter presenter = activity.presenter;
        presenter.model.searchAddressBook(groupId, category,
                new EditAddressBookObserver(presenter, keyword, category));
    }
}
