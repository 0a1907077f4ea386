package com.selvotra.user.module.logoff.presenter;

import com.selvotra.user.module.logoff.contract.LogoffContract$Presenter;

/**
 * Adds nothing; all presenter behaviour is inherited from LogoffContract$Presenter.
 */
public class LogoffPresenter extends LogoffContract$Presenter {
}
