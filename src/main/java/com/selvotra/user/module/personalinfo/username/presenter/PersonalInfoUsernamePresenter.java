package com.selvotra.user.module.personalinfo.username.presenter;

import com.selvotra.user.module.personalinfo.username.contract.PersonalInfoUsernameContract;

/**
 * Empty subclass; all presenter logic comes from the contract.
 */
public class PersonalInfoUsernamePresenter extends PersonalInfoUsernameContract.Presenter {

}
