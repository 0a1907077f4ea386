/*
 * On click, calls the activity's onBackNavigate; no search call is made here.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class SearchButtonClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public SearchButtonClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        activity.onBackNavigate();
    }
}
