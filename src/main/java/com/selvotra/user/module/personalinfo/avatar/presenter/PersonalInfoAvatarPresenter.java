package com.selvotra.user.module.personalinfo.avatar.presenter;

import com.selvotra.user.module.personalinfo.avatar.contract.PersonalInfoAvatarContract;

/**
 * Adds nothing to the contract's base presenter.
 */
public class PersonalInfoAvatarPresenter extends PersonalInfoAvatarContract.Presenter {

    public PersonalInfoAvatarPresenter() {
    }

}
