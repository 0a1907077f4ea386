/*
 * Reacts to the privacy policy dialog on the login screen. Confirming dismisses the dialog,
 * records in preferences that the policy need not be shown again, then initializes libraries and
 * loads the token entity. Cancelling dismisses the dialog and ends the whole process.
 */
package user.login.listener;

import android.content.Context;

import com.selvotra.user.module.login.view.LoginActivity;

import app.ui.confirmdialog.ConfirmDialog;
import app.startup.AppInitializer;
import app.util2.PrefsHelper;

public class PrivacyPolicyCallback implements ConfirmDialog.ConfirmCallback {
    public final LoginActivity activity;

    public PrivacyPolicyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ConfirmDialog privacyPolicyDialog = this.activity.privacyPolicyDialog;
        // A missing dialog is skipped, and the confirm steps still run.
        if (privacyPolicyDialog != null) {
            privacyPolicyDialog.dismissDialog();
        }
        Context applicationContext = this.activity.getApplicationContext();
        PrefsHelper prefsHelper = PrefsHelper.getInstance(applicationContext.getApplicationContext());
        prefsHelper.prefsName = "app_prefs";
        prefsHelper.put("need_show_privacy_policy", Boolean.FALSE);
        // Library setup and token loading come only after the preference flag has been written.
        AppInitializer.initLibraries(this.activity.getApplication());
        this.activity.getApplication();
        AppInitializer.loadTokenEntity();
    }

    @Override
    public void onCanceled() {
        ConfirmDialog privacyPolicyDialog = this.activity.privacyPolicyDialog;
        if (privacyPolicyDialog != null) {
            privacyPolicyDialog.dismissDialog();
        }
        try {
            // System.exit does not return normally, so killProcess runs only if exit fails without
            // throwing; if exit throws, the catch exits again with status -1.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }
}
