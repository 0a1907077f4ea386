package com.selvotra.user.module.user.agreement.presenter;

import com.selvotra.user.module.user.agreement.contract.UserAgreementContract;

/**
 * Adds nothing to the contract presenter; the screen needs no presenter logic.
 */
public class UserAgreementPresenter extends UserAgreementContract.Presenter {

}
