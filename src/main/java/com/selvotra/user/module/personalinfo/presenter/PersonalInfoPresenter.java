package com.selvotra.user.module.personalinfo.presenter;

import com.selvotra.user.module.personalinfo.contract.PersonalInfoContract;

/**
 * Adds nothing; all presenter behaviour comes from the contract.
 */
public class PersonalInfoPresenter extends PersonalInfoContract.Presenter {

}
