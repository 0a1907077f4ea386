/*
 * Step that reads the code the user typed and asks the presenter's model to verify it for account
 * closing. A LogoffVerifyCodeCallback handles the reply.
 */
package user.logoff.ui;

import com.selvotra.user.module.logoff.contract.LogoffContract;
import com.selvotra.user.module.logoff.presenter.LogoffPresenter;
import com.selvotra.user.module.logoff.view.LogoffActivity;

import app.rxutil.task.Step;
import user.logoff.callback.LogoffVerifyCodeCallback;

public class VerifyCodeEvent extends Step<Void> {

        public final LogoffActivity activity;

        public VerifyCodeEvent(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void execute() {
            final LogoffActivity activity = this.activity;
            String code = activity.codeEditText.getText().toString();
            // Spaces are stripped from the phone number or mail in the same way as in
            // SendCodeEvent, so the verify request names the account in the same form as the send
            // request.
            String mobileNumOrMail = activity.codeVerifyEntity.mobileNumOrMail.replaceAll(String.valueOf(' '), "");
            LogoffPresenter presenter = activity.presenter;
            String msgId = activity.codeVerifyEntity.msgId;
            String areaCode = activity.codeVerifyEntity.areaCode;
            String mode = activity.codeVerifyEntity.mode;
            LogoffContract.Model model = presenter.model;
            LogoffVerifyCodeCallback callback = new LogoffVerifyCodeCallback(presenter);
            // The first argument is passed as null. After it come the typed code, the stored
            // msgId, the area code, the stripped account and the mode, in that order.
            model.verifyCloseCode(null, msgId, code, areaCode, mobileNumOrMail, mode, callback);
        }
    }
