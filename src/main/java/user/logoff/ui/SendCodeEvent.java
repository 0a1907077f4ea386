/*
 * Step that starts the send-code countdown and then asks the presenter's model to send an
 * account-closing code. The area code, account and mode come from the activity's codeVerifyEntity,
 * and a LogoffSendCodeCallback receives the reply.
 */
package user.logoff.ui;

import com.selvotra.user.module.logoff.contract.LogoffContract;
import com.selvotra.user.module.logoff.presenter.LogoffPresenter;
import com.selvotra.user.module.logoff.view.LogoffActivity;

import app.rxutil.task.Step;
import user.logoff.callback.LogoffSendCodeCallback;

public class SendCodeEvent extends Step<Void> {

        public final LogoffActivity activity;

        public SendCodeEvent(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void execute() {
            // Both countdown calls happen before the request, so the countdown is already running
            // when the request is made and nothing here stops it if sending fails.
            activity.startCountdown(true);
            activity.sendCodeCountdown.startTimer(true);
            // Every space is removed, so "12 345 678" becomes "12345678". The same stripped value
            // goes to both the request and the callback.
            String mobileNumOrMail = activity.codeVerifyEntity.mobileNumOrMail.replaceAll(String.valueOf(' '), "");
            LogoffPresenter presenter = activity.presenter;
            String areaCode = activity.codeVerifyEntity.areaCode;
            String mode = activity.codeVerifyEntity.mode;
            LogoffContract.Model model = presenter.model;
            LogoffSendCodeCallback callback = new LogoffSendCodeCallback(presenter, areaCode, mobileNumOrMail, mode);
            model.sendCloseCode(areaCode, mobileNumOrMail, mode, callback);
        }
    }
