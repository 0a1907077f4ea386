/*
 * Stream predicate that keeps address-book items whose uid is in the activity's originalDoneeSet.
 * It is the complement of NotSelectedPredicate.
 */
package app.addressbook.listener2;

import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import com.annimon.stream.function.Predicate;

public final class SelectedPredicate implements Predicate {
    public final AddressBookActivity activity;

    @Override
    public final boolean test(Object obj) {
        // The items passed in must be AddressBookItem instances, or the cast throws.
        return activity.originalDoneeSet.contains(((AddressBookItem) obj).uid);
    }

    public SelectedPredicate(AddressBookActivity addressBookActivity) {
        activity = addressBookActivity;
    }
}
