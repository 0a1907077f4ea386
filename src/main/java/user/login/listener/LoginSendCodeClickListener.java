/*
 * Moves from the login screen to the send-code screen, but only once the privacy checkbox is
 * ticked. Otherwise it shows a warning toast and leaves the user on the login screen.
 */
package user.login.listener;

import android.view.View;

import com.selvotra.common.widget.R;
import com.selvotra.user.module.login.view.LoginActivity;

import app.ui.tip.ToastUtils;
import app.navigation.AppRouter;
import app.util2.ResourceUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginSendCodeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // privacyPolicyShown is the flag that the privacy checkbox toggles, so an unticked box
        // stops navigation here.
        if (!activity.privacyPolicyShown) {
            String tips = ResourceUtils.getString2(com.selvotra.user.module.R.string.tips_agree_with_privacy_policy_before_login);
            ToastUtils.showIconToast(R.drawable.warning_black, tips);
            return;
        }
        AppRouter.getInstance();
        // The route "/mine/code/send" is opened with no extras attached.
        ARouter.getInstance().build("/mine/code/send").navigation();
    }
}
