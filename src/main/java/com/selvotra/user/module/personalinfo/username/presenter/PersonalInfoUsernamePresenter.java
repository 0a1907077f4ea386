/*
 * Routes the rename and register actions from the view to the inherited model. Each request gets a
 * new callback bound to this presenter, so its result comes back through the presenter.
 */
package com.selvotra.user.module.personalinfo.username.presenter;

import com.selvotra.user.module.personalinfo.username.contract.PersonalInfoUsernameContract;

import app.personalinfo.username.callback.AccountRegisterCallback;
import app.personalinfo.username.callback.UpdateUsernameCallback;

/**
 * Starts the rename and register requests; each result reaches the view through its callback.
 */
public class PersonalInfoUsernamePresenter extends PersonalInfoUsernameContract.Presenter {

    @Override
    public void updateUsername(String uid, String username) {
        model.updateUsername(uid, username, new UpdateUsernameCallback(this));
    }

    @Override
    public void accountRegister(String areaCode, String account, String mode, String name) {
        // mode decides how the account is keyed: the model prefixes the area code only when mode
        // is sms_veri.
        model.accountRegister(areaCode, account, mode, name, new AccountRegisterCallback(this));
    }
}
