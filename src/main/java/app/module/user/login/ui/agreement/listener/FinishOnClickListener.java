/*
 * Click listener that closes the given UserAgreementActivity by calling finish() on it, whatever
 * view was clicked. It holds a strong reference to that activity.
 */
package app.module.user.login.ui.agreement.listener;

import android.view.View;

import com.selvotra.user.module.user.agreement.view.UserAgreementActivity;

public class FinishOnClickListener implements View.OnClickListener {

    public final UserAgreementActivity activity;

    public FinishOnClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
