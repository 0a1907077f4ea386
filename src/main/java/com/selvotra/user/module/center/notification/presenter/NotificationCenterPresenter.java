package com.selvotra.user.module.center.notification.presenter;

import com.selvotra.user.module.center.notification.contract.NotificationCenterContract;

/**
 * Adds nothing; all behaviour comes from NotificationCenterContract.Presenter.
 */
public class NotificationCenterPresenter extends NotificationCenterContract.Presenter {

}
