/*
 * Forwards the view's send-code and verify-code requests to the model, giving each a callback
 * built around this presenter.
 */
package com.selvotra.user.module.code.verify.presenter;

import com.selvotra.user.module.code.verify.contract.VerifyCodeContract;

import user.code.verify.callback.SendCodeCallback;
import user.code.verify.callback.VerifyCodeCallback;

/**
 * Hands the requests to the model; the callbacks report back to the view.
 */
public class VerifyCodePresenter extends VerifyCodeContract.Presenter {

    @Override
    public void sendCode(String mode, String mobileCountryCode, String mobileNumOrMail) {
        // The model takes the country code and account before the mode, so the arguments are
        // reordered here; the send callback also keeps all three values.
        model.sendCode(mobileCountryCode, mobileNumOrMail, mode,
                new SendCodeCallback(this, mobileCountryCode, mobileNumOrMail, mode));
    }

    @Override
    public void verifyCode(String uid, String msgId, String code, String mode, String mobileCountryCode,
                           String mobileNumOrMail) {
        // The mode moves from before the country code to after the account.
        model.verifyCode(uid, msgId, code, mobileCountryCode, mobileNumOrMail, mode, new VerifyCodeCallback(this));
    }
}
