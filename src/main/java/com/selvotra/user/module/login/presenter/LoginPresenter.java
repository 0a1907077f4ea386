package com.selvotra.user.module.login.presenter;

import com.selvotra.user.module.login.contract.LoginContract;

/**
 * Adds nothing; all presenter behaviour is inherited from LoginContract.Presenter.
 */
public class LoginPresenter extends LoginContract.Presenter {
}
