/*
 * Stream filter that keeps share items whose uid is in the activity's originalDoneeSet.
 */
package app.vertex.share.management.listener;

import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;

import com.annimon.stream.function.Predicate;

public final class SelectedAddressBookPredicate implements Predicate<VertexShareItem> {

    public final VertexShareManagementActivity activity;

    public SelectedAddressBookPredicate(VertexShareManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(VertexShareItem input) {
        // This test is the exact negation of the one in UnselectedAddressBookPredicate, so each
        // item passes exactly one of the two.
        return activity.originalDoneeSet.contains(input.uid);
    }
}
