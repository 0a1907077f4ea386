/*
 * Each request from the view becomes one model call with a new callback object. That callback
 * holds this presenter and, when sending, also the values the user entered.
 */
package com.selvotra.user.module.code.send.presenter;

import com.selvotra.user.module.code.send.contract.SendCodeContract;

import app.code.presenter.callback.SendCodeAreaListCallback;
import app.code.presenter.callback.SendCodeCallback;

/**
 * Hands the requests to the model; the callbacks report back to the view.
 */
public class SendCodePresenter extends SendCodeContract.Presenter {

    /**
     * The callback gets this presenter, which is how the parsed list can reach the view.
     */
    @Override
    public void loadAreaCodeList(String identity) {
        model.loadAreaCodeList(identity, new SendCodeAreaListCallback(this));
    }

    /**
     * The callback is built with the country code, the number or mailbox, and the mode, alongside
     * this presenter.
     */
    @Override
    public void sendCode(String mode, String mobileCountryCode, String mobileNumOrMailbox) {
        model.sendCode(mobileCountryCode, mobileNumOrMailbox, mode,
                new SendCodeCallback(this, mobileCountryCode, mobileNumOrMailbox, mode));
    }
}
