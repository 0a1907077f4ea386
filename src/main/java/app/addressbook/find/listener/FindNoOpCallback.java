/*
 * Filter callback that ignores the result it receives; the activity given to its constructor is
 * not kept.
 */
package app.addressbook.find.listener;

import app.common.support.BlankCheckFilter;
import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindNoOpCallback implements BlankCheckFilter.FilterCallback {
    public FindNoOpCallback(AddressBookFindActivity addressBookFindActivity) {
    }

    @Override
    public void onResult(boolean z) {
    }
}
