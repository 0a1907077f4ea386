/*
 * Opens the user agreement from the login screen when clicked, the same action as
 * LoginFirstClickListener, using the held activity.
 */
package user.login.listener;

import android.view.View;

import com.selvotra.user.module.login.view.LoginActivity;

public class LoginPrimaryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPrimaryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        LoginActivity.openUserAgreement(this.activity);
    }
}
