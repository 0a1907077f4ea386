/*
 * Finishes the version detail activity on click, leaving the screen with no state saved or passed
 * back.
 */
package app.version.detail.listener;

import android.view.View;

import com.selvotra.user.module.center.version.detail.view.VersionDetailActivity;

public class VersionDetailCloseListener implements View.OnClickListener {
    public final VersionDetailActivity activity;

    public VersionDetailCloseListener(VersionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
