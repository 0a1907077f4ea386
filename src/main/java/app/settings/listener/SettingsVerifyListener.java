/*
 * Confirm handler for logout. It dismisses the logout dialog if it is shown, then sends a logout
 * request through the presenter's model with a fresh random UUID string, the value 0, and a
 * SettingsCallback that reports the outcome to the presenter's view.
 */
package app.settings.listener;

import android.view.View;

import com.selvotra.user.module.settings.presenter.SettingsPresenter;
import com.selvotra.user.module.settings.view.SettingsActivity;

import app.settings.callback.SettingsCallback;

import java.util.UUID;

public class SettingsVerifyListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsVerifyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the request starts, so it does not stay on screen while the
        // request runs.
        if (activity.logoutDialog != null && activity.logoutDialog.isShowing()) {
            activity.logoutDialog.dismiss();
        }
        // A new UUID on each click gives each logout request its own id, a 36-character string in
        // the standard 8-4-4-4-12 hex form.
        String requestId = UUID.randomUUID()
                .toString();
        SettingsPresenter presenter = activity.presenter;
        presenter.model.logout(requestId, 0, new SettingsCallback(presenter));
    }
}
