/*
 * Click handler that calls animateResultMask(false) and then clears the activity's homeItems list.
 */
package main.search.listener;

import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchCancelClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public SearchCancelClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateResultMask(false);
        activity.homeItems.clear();
    }
}
