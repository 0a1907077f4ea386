/*
 * Stream filter that keeps share items whose uid is in the set given at construction.
 */
package app.vertex.share.management.listener;

import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;

import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class SetContainsAddressBookPredicate implements Predicate<VertexShareItem> {

    /**
     * Only the reference is stored, so later changes to the set affect later tests.
     */
    public final Set<String> uids;

    public SetContainsAddressBookPredicate(Set<String> uids) {
        this.uids = uids;
    }

    @Override
    public final boolean test(VertexShareItem input) {
        return uids.contains(input.uid);
    }
}
