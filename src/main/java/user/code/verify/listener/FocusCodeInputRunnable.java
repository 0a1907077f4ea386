/*
 * Gives the verification screen's code field focus and then shows the soft keyboard for it,
 * packaged as a Runnable for later execution.
 */
package user.code.verify.listener;

import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

import app.util.AppUtils;

public class FocusCodeInputRunnable implements Runnable {
    public final VerifyCodeActivity activity;

    public FocusCodeInputRunnable(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus is requested first so that the keyboard opens for this field.
        this.activity.codeEditText.requestFocus();
        AppUtils.CollectionUtils.showKeyboard(this.activity.codeEditText);
    }
}
