/*
 * Step that runs an address-book lookup for one keyword through the find screen's presenter model,
 * with a FindSearchCallback that carries the same keyword back to the view.
 */
package app.addressbook.find.listener;

import app.addressbook.find.presenter.FindSearchCallback;
import app.rxutil.task.Step;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.user.module.address.book.find.presenter.AddressBookFindPresenter;
import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindKeywordTask extends Step<Void> {
    public final AddressBookFindActivity activity;
    public final String keyword;

    public FindKeywordTask(AddressBookFindActivity addressBookFindActivity, String str) {
        this.activity = addressBookFindActivity;
        this.keyword = str;
    }

    @Override
    public void execute() {
        BaseActivity baseActivity = this.activity;
        String str = this.keyword;

        // The cast requires the activity's presenter to be an AddressBookFindPresenter; any other
        // type throws ClassCastException here.
        AddressBookFindPresenter presenter = (AddressBookFindPresenter) baseActivity.presenter;
        // The keyword goes to both the query and the callback, so results and failures are
        // reported against the term that produced them.
        presenter.model.findAddressBook(str, new FindSearchCallback(presenter, str));
    }
}
