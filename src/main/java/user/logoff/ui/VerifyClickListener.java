/*
 * Turns a tap on the confirm button into a VerifyCodeEvent emitted through the activity's
 * confirmClickGuard subject, instead of calling the verification request directly.
 */
package user.logoff.ui;

import android.view.View;

import com.selvotra.user.module.logoff.view.LogoffActivity;

public class VerifyClickListener implements View.OnClickListener {

        public final LogoffActivity activity;

        public VerifyClickListener(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.confirmClickGuard.subject.onNext(new VerifyCodeEvent(activity));
        }
    }
