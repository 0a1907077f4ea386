/*
 * Closes the verification-code screen when the bound view is clicked, by finishing the activity
 * held from construction.
 */
package user.code.verify.listener;

import android.view.View;

import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

public class BackClickListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;

    public BackClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
