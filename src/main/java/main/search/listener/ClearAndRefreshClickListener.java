/*
 * Click handler that, on each click, hides the activity's bottom edit container and then clears
 * the keyword focus state, in that order.
 */
package main.search.listener;

import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class ClearAndRefreshClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public ClearAndRefreshClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideBottomEditContainer();
        activity.clearKeywordFocusState();
    }
}
