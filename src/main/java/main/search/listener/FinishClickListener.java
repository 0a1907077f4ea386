/*
 * Click handler that finishes the search activity on each click, closing the screen.
 */
package main.search.listener;

import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class FinishClickListener implements View.OnClickListener {
    public final MainSearchActivity activity;

    public FinishClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
