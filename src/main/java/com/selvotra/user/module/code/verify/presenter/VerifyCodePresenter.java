package com.selvotra.user.module.code.verify.presenter;

import com.selvotra.user.module.code.verify.contract.VerifyCodeContract;

/**
 * Empty; all presenter behavior comes from VerifyCodeContract.Presenter.
 */
public class VerifyCodePresenter extends VerifyCodeContract.Presenter {

}
