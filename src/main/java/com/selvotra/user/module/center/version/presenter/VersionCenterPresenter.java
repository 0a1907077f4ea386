package com.selvotra.user.module.center.version.presenter;

import com.selvotra.user.module.center.version.contract.VersionCenterContract;

/**
 * Empty presenter; the activity reaches the model directly through presenter.model.
 */
public class VersionCenterPresenter extends VersionCenterContract.Presenter {
}
