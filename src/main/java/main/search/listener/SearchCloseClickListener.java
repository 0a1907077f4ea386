/*
 * Click handler that only calls animateResultMask(false); unlike the cancel handler, it leaves
 * homeItems untouched.
 */
package main.search.listener;

import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchCloseClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public SearchCloseClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateResultMask(false);
    }
}
