/*
 * Turns a tap on the send-code control into a SendCodeEvent emitted through the activity's
 * sendCodeClickGuard subject, rather than starting the request directly.
 */
package user.logoff.ui;

import android.view.View;

import com.selvotra.user.module.logoff.view.LogoffActivity;

public class SendCodeClickListener implements View.OnClickListener {

        public final LogoffActivity activity;

        public SendCodeClickListener(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.sendCodeClickGuard.subject.onNext(new SendCodeEvent(activity));
        }
    }
