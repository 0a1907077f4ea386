/*
 * Queues a new send-code task in the activity's click throttle when the resend control is clicked;
 * that task restarts the countdown and makes the request.
 */
package user.code.verify.listener;

import android.view.View;

import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

public class ResendClickListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;

    public ResendClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.clickThrottle.subject.onNext(new SendCodeTask(this.activity));
    }
}
