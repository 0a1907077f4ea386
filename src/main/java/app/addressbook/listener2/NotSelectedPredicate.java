package app.addressbook.listener2;

import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import g.d.a.q.d_2;

/**
 * True for items whose uid is not in originalDoneeSet; it must stay the exact complement of
 * SelectedPredicate.
 */
public final class NotSelectedPredicate implements d_2 {
    public final AddressBookActivity activity;

    @Override
    public final boolean test(Object obj) {
        return !activity.originalDoneeSet.contains(((AddressBookItem) obj).uid);
    }

    public NotSelectedPredicate(AddressBookActivity addressBookActivity) {
        activity = addressBookActivity;
    }
}
