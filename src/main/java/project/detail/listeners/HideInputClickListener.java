/*
 * Only hides the search result panel on click. Unlike ClearSearchClickListener, it leaves the
 * search result items in place.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

public class HideInputClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public HideInputClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.setSearchResultVisible(false);
    }
}
