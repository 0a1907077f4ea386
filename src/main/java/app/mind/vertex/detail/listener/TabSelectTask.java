/*
 * A step that switches the info pager to the page mapped to the activity's target category,
 * updates the pager height for that page, and then expands the sliding panel.
 */
package app.mind.vertex.detail.listener;

import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.rxutil.task.Step;
import app.util2.IndexUtils;

public class TabSelectTask extends Step<Void> {
    public final VertexDetailActivity activity;

    public TabSelectTask(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        VertexDetailActivity activity = this.activity;
        Integer integer = activity.categoryIndexMap.get(activity.targetCategory);
        // IndexUtils.toIndex turns the map lookup, which is null for an unmapped category, into
        // the int index used below.
        int index = IndexUtils.toIndex(integer);
        this.activity.infoViewPager.setCurrentItem(index);
        // The height is updated for the same index right after switching and before the panel
        // expands.
        this.activity.infoViewPager.updateHeightForPosition(index);

        VertexDetailActivity.expandPanel(this.activity);
    }
}
