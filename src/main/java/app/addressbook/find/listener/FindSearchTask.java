/*
 * Step that, when executed, clears the find screen's results by calling refreshResults with null
 * for both arguments; it is queued in place of a keyword query.
 */
package app.addressbook.find.listener;

import app.rxutil.task.Step;
import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindSearchTask extends Step<Void> {
    public final AddressBookFindActivity activity;

    public FindSearchTask(AddressBookFindActivity addressBookFindActivity) {
        this.activity = addressBookFindActivity;
    }

    @Override
    public void execute() {
        AddressBookFindActivity activity = this.activity;
        activity.refreshResults(null, null);
    }
}
