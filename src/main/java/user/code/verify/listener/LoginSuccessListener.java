/*
 * Shows a toast with a success icon and the login-success text once CacheManager reports that
 * personal info was saved.
 */
package user.code.verify.listener;

import com.selvotra.common.widget.R;
import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.util2.ResourceUtils;

public class LoginSuccessListener implements CacheManager.SavePersonalInfoCallback {
    public final VerifyCodeActivity activity;

    public LoginSuccessListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The text comes from the user module's resources, while the icon comes from the common
        // widget's R class.
        String tips = ResourceUtils.getString2(com.selvotra.user.module.R.string.login_success);
        ToastUtils.showIconToast(R.drawable.success_black, tips);
    }
}
