/*
 * Close handler for the privacy policy screen; a click calls finish() on the PrivacyPolicyActivity
 * held since construction.
 */
package app.privacy.listener;

import android.view.View;

import com.selvotra.user.module.privacy.policy.view.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
