/*
 * Step that, when executed, shows the soft keyboard on the find screen's search field; it produces
 * no value, hence the Void type parameter.
 */
package app.addressbook.find.listener;

import app.rxutil.task.Step;
import app.util2.KeyboardUtils;
import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindClearTask extends Step<Void> {
    public final AddressBookFindActivity activity;

    public FindClearTask(AddressBookFindActivity addressBookFindActivity) {
        this.activity = addressBookFindActivity;
    }

    @Override
    public void execute() {
        KeyboardUtils.showKeyboard(this.activity.searchEdit);
    }
}
