/*
 * Sends one verification request for a typed code. It pairs the code with the message id, area
 * code, address and mode held in the activity's verification entity. The result goes to a
 * VerifyCodeCallback on the activity's presenter.
 */
package user.code.verify.listener;

import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.user.module.code.verify.presenter.VerifyCodePresenter;
import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

import app.rxutil.task.Step;
import user.code.verify.callback.VerifyCodeCallback;

public class VerifyCodeRequestTask extends Step<Void> {
    public final VerifyCodeActivity activity;
    public final String code;

    /**
     * The code is stored exactly as given; its length and content are not checked here.
     */
    public VerifyCodeRequestTask(VerifyCodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void execute() {
        VerifyCodeActivity activity = this.activity;
        String code = this.code;
        // Spaces are stripped in the same way as in SendCodeTask, so both requests carry the same
        // address string.
        String mobileNumOrMail = activity.codeVerifyEntity.mobileNumOrMail.replaceAll(String.valueOf(' '), "");
        VerifyCodePresenter presenter = activity.presenter;
        CodeVerifyEntity entity = activity.codeVerifyEntity;
        String msgId = entity.msgId;
        String areaCode = entity.areaCode;
        String mode = entity.mode;
        // The first argument is passed as null, and every other value comes from the entity or the
        // typed code.
        presenter.model.verifyCode(null, msgId, code, areaCode, mobileNumOrMail, mode, new VerifyCodeCallback(presenter));
    }
}
