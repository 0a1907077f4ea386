/*
 * Toggles the login screen's privacy agreement flag on each click and shows the icon that matches
 * it.
 */
package user.login.listener;

import android.view.View;

import com.selvotra.user.module.R;
import com.selvotra.user.module.login.view.LoginActivity;

public class PrivacyCheckboxClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PrivacyCheckboxClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacyPolicyShown = !activity.privacyPolicyShown;
        // True picks the green selected icon and false the gray unselected one, so after any click
        // the icon matches the flag.
        int resId = activity.privacyPolicyShown ? R.drawable.select_green : R.drawable.unselect_gray;
        activity.privacyPolicyCheckIcon.setImageResource(resId);
    }
}
