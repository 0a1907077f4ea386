/*
 * Stream filter that keeps share items whose uid is absent from the activity's originalDoneeSet.
 */
package app.vertex.share.listener;

import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

import com.annimon.stream.function.Predicate;

public final class UnselectedSharePredicate implements Predicate<VertexShareItem> {

    public final VertexShareActivity activity;

    public UnselectedSharePredicate(VertexShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(VertexShareItem input) {
        // The set is looked up on every test, so each result reflects the set's contents at that
        // moment.
        return !activity.originalDoneeSet.contains(input.uid);
    }
}
