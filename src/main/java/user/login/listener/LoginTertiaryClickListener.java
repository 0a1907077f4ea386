/*
 * Opens the privacy policy on click, the same action as LoginSecondClickListener, using the login
 * activity given at construction.
 */
package user.login.listener;

import android.view.View;

import com.selvotra.user.module.login.view.LoginActivity;

public class LoginTertiaryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginTertiaryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        LoginActivity.openPrivacyPolicy(this.activity);
    }
}
