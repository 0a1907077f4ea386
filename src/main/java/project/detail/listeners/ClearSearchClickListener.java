/*
 * Hides the search result panel, then empties the activity's search result item list, so stale
 * items are gone before the next search.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public ClearSearchClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSearchResultVisible(false);
        activity.searchResultItems.clear();
    }
}
