/*
 * Finishes the version center activity when the view it listens on is clicked, with no other step.
 */
package app.version.center.listener;

import android.view.View;

import com.selvotra.user.module.center.version.view.VersionCenterActivity;

public class VersionCenterBackClickListener implements View.OnClickListener {
    public final VersionCenterActivity activity;

    public VersionCenterBackClickListener(VersionCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
