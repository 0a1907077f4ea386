/*
 * Each call builds a callback that holds a reference to this presenter, and passes it to the model
 * field inherited from the contract base class.
 */
package com.selvotra.user.module.personalinfo.presenter;

import com.selvotra.user.module.personalinfo.contract.PersonalInfoContract;

import app.personalinfo.callback.LoadPersonalInfoCallback;
import app.personalinfo.callback.SendCloseCodeCallback;

/**
 * Starts the personal info requests; each result reaches the view through its callback.
 */
public class PersonalInfoPresenter extends PersonalInfoContract.Presenter {

    @Override
    public void loadPersonalInfo(String token, String userId) {
        // Arguments pass by position, so token fills the model's first parameter and userId its
        // second.
        model.loadPersonalInfo(token, userId, new LoadPersonalInfoCallback(this));
    }

    @Override
    public void sendCloseCode(String areaCode, String phone, String mode) {
        // The callback also keeps the three request arguments alongside the presenter.
        model.sendCloseCode(areaCode, phone, mode, new SendCloseCodeCallback(this, areaCode, phone, mode));
    }
}
