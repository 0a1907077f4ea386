/*
 * A stream predicate that keeps follow entities whose org equals the activity's mOrg.
 */
package project.detail.listeners;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import java.util.Objects;

public final class OrgMatchPredicate implements com.annimon.stream.function.Predicate {
    public final ProjectDetailActivity activity;

    public OrgMatchPredicate(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Object obj) {
        ProjectDetailActivity activity = this.activity;
        // Elements must be PurePelbeTixEntity or the cast throws. A null follow.org throws
        // NullPointerException, while a null mOrg only yields false.
        PurePelbeTixEntity follow = (PurePelbeTixEntity) obj;
        Objects.requireNonNull(activity);
        return follow.org.equals(activity.mOrg);
    }
}
