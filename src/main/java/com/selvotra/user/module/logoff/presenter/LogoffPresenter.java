/*
 * Relays each request to the model and attaches a callback that holds this presenter.
 */
package com.selvotra.user.module.logoff.presenter;

import com.selvotra.user.module.logoff.contract.LogoffContract;

import user.logoff.callback.LogoffSendCodeCallback;
import user.logoff.callback.LogoffVerifyCodeCallback;

/**
 * Sends the close code and verifies it; the results reach the view through the callbacks.
 */
public class LogoffPresenter extends LogoffContract.Presenter {

    @Override
    public void sendCloseCode(String areaCode, String account, String mode) {
        model.sendCloseCode(areaCode, account, mode, new LogoffSendCodeCallback(this, areaCode, account, mode));
    }

    @Override
    public void verifyCloseCode(String uid, String msgId, String code, String areaCode, String account, String mode) {
        // areaCode and account fill the model's accountPrefix and accountSuffix parameters, so in
        // SMS mode the key becomes "areaCode-account".
        model.verifyCloseCode(uid, msgId, code, areaCode, account, mode, new LogoffVerifyCodeCallback(this));
    }
}
