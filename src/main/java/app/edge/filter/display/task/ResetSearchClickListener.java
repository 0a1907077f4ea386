/*
 * On click, hides the search result mask and leaves memberResults as they are; the clear listener
 * also empties that list.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class ResetSearchClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public ResetSearchClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        activity.showSearchResultMask(false);
    }
}
