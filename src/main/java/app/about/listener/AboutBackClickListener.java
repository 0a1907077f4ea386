/*
 * Click handler tied to one AboutActivity: any click on the attached view calls finish() on that
 * activity and closes it, with no further checks.
 */
package app.about.listener;

import android.view.View;

import com.selvotra.user.module.about.view.AboutActivity;

public class AboutBackClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
