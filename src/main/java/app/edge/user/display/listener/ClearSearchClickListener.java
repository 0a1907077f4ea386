/*
 * Closes the search result panel and then empties the activity's list of search result items.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public ClearSearchClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleSearchResult(false);
        // Cleared after hiding, so the old results are gone before the panel is next shown.
        this.activity.searchResultItems.clear();
    }
}
