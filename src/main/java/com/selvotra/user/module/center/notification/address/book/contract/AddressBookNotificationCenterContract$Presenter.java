package com.selvotra.user.module.center.notification.address.book.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

/**
 * Loading is not started here; the activity triggers it from initData.
 */
public abstract class AddressBookNotificationCenterContract$Presenter extends BasePresenter<AddressBookNotificationCenterContract$Model, AddressBookNotificationCenterContract$View> {
   @Override
   public void onViewAttached() {
   }
}
