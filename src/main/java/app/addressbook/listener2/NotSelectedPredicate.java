/*
 * Stream predicate that keeps address-book items whose uid is not in the activity's
 * originalDoneeSet. It is the exact complement of SelectedPredicate.
 */
package app.addressbook.listener2;

import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import com.annimon.stream.function.Predicate;

public final class NotSelectedPredicate implements Predicate {
    public final AddressBookActivity activity;

    @Override
    public final boolean test(Object obj) {
        // The set is read from the activity each time the predicate runs, so later changes to
        // originalDoneeSet affect later filtering.
        return !activity.originalDoneeSet.contains(((AddressBookItem) obj).uid);
    }

    public NotSelectedPredicate(AddressBookActivity addressBookActivity) {
        activity = addressBookActivity;
    }
}
