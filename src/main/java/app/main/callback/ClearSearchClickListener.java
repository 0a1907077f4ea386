/*
 * On click, hides the activity's indicator through its animated visibility toggle and empties the
 * activity's multiItemList.
 */
package app.main.callback;

import android.view.View;

import com.selvotra.mind.module.main.view.MainActivity;

public class ClearSearchClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public ClearSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateIndicatorVisible(false);
        activity.multiItemList.clear();
    }
}
