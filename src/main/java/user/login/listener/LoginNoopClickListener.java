/*
 * Accepts clicks on a login view and ignores them; the stored activity reference is never read.
 */
package user.login.listener;

import android.view.View;

import com.selvotra.user.module.login.view.LoginActivity;

public class LoginNoopClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginNoopClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no action
    }
}
