package com.selvotra.user.module.center.notification.detail.presenter;

import com.selvotra.user.module.center.notification.detail.contract.NotificationDetailContract;

/**
 * Adds nothing; all behaviour comes from NotificationDetailContract.Presenter.
 */
public class NotificationDetailPresenter extends NotificationDetailContract.Presenter {
}
