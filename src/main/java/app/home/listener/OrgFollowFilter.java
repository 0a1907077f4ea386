/*
 * Stream predicate that keeps only PurePelbeTixEntity items whose org equals the home activity's
 * currentOrg.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

public final class OrgFollowFilter implements com.annimon.stream.function.Predicate {
    public final HomeActivity activity;
    @Override
    public final boolean test(Object obj) {
        PurePelbeTixEntity follow = (PurePelbeTixEntity)obj;
        // currentOrg is read on each test, so a change takes effect at once. A null org on the
        // entity throws.
        return ((PurePelbeTixEntity)follow).org.equals(activity.currentOrg);
    }
    public OrgFollowFilter(HomeActivity activity) {
        this.activity = activity;
    }
}
