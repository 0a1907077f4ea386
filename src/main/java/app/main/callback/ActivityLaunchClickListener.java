/*
 * Click handler that toggles the soft keyboard for the main activity it holds; the clicked view
 * itself is ignored.
 */
package app.main.callback;

import android.view.View;

import app.util2.KeyboardUtils;

import com.selvotra.mind.module.main.view.MainActivity;

public class ActivityLaunchClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public ActivityLaunchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.toggleKeyboard(activity);
    }
}
