/*
 * On click, hides the search result mask and empties the activity's memberResults list.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final EdgeFilterDisplayActivity activity;

    public ClearSearchClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        activity.showSearchResultMask(false);
        // The reset listener only hides the mask; this one also drops the collected member
        // results.
        activity.memberResults.clear();
    }
}
