/*
 * Runs a resend of the verification code as one step. It restarts the activity's countdown, then
 * sends the code to the address stored in the activity's verification entity. The callback it
 * passes reports back to the presenter's view.
 */
package user.code.verify.listener;

import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.user.module.code.verify.presenter.VerifyCodePresenter;
import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

import app.rxutil.task.Step;
import user.code.verify.callback.SendCodeCallback;

public class SendCodeTask extends Step<Void> {
    public final VerifyCodeActivity activity;

    public SendCodeTask(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        VerifyCodeActivity activity = this.activity;
        // The countdown is reset and its timer started before the request goes out, so it runs
        // even while the request is pending.
        activity.resetCountdown(true);
        this.activity.countdown.startTimer(true);
        VerifyCodeActivity activity2 = this.activity;
        // Every space is removed, so an address typed as "12 34 56" is sent as "123456".
        String mobileNumOrMail = activity2.codeVerifyEntity.mobileNumOrMail.replaceAll(String.valueOf(' '), "");
        VerifyCodePresenter presenter = activity2.presenter;
        CodeVerifyEntity entity = activity2.codeVerifyEntity;
        String areaCode = entity.areaCode;
        String mode = entity.mode;
        // The callback gets the same area code, cleaned address and mode, so its success report
        // matches what was sent.
        presenter.model.sendCode(areaCode, mobileNumOrMail, mode, new SendCodeCallback(presenter, areaCode, mobileNumOrMail, mode));
    }
}
