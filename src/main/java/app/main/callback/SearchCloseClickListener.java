/*
 * Hides the activity's indicator through its animated visibility toggle; unlike the clear
 * listener, this leaves multiItemList unchanged.
 */
package app.main.callback;

import android.view.View;

import com.selvotra.mind.module.main.view.MainActivity;

public class SearchCloseClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public SearchCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateIndicatorVisible(false);
    }
}
