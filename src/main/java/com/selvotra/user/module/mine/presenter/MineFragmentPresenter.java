/*
 * Routes each mine-page request to the model, wrapping this presenter in a new callback object per
 * call. Each method makes exactly one model call and keeps no state of its own. model is inherited
 * from MineContract.Presenter and must be assigned before any method runs, or the call throws
 * NullPointerException.
 */
package com.selvotra.user.module.mine.presenter;

import com.selvotra.user.module.mine.contract.MineContract;

import user.mine.callback.AddressBookListCallback;
import user.mine.callback.AddressBookLocalCallback;
import user.mine.callback.AppConfigCallback;
import user.mine.callback.MyListCallback;
import user.mine.callback.NotificationListCallback;
import user.mine.callback.RefreshTokenCallback;

/**
 * Starts each request of the mine page; its callback hands the result to the view.
 */
public class MineFragmentPresenter extends MineContract.Presenter {

    public MineFragmentPresenter() {

    }

    @Override
    public void refreshToken() {
        model.refreshToken(new RefreshTokenCallback(this));
    }

    @Override
    public void loadConfigList(int limit, String cursor) {
        // limit and cursor are passed through unchanged as the model's config category and
        // category code.
        model.loadConfigList(limit, cursor, new MyListCallback(this));
    }

    @Override
    public void loadMyNotificationList(long cursor) {
        // cursor is forwarded as the version of the notification list.
        model.loadMyNotificationList(cursor, new NotificationListCallback(this));
    }

    @Override
    public void loadMyAddressBookList(String cursor) {
        // cursor becomes the bind object id of the remote address book query.
        model.loadMyAddressBookList(cursor, new AddressBookListCallback(this));
    }

    @Override
    public void loadMyAddressBookListLocal() {
        model.loadMyAddressBookListLocal(new AddressBookLocalCallback(this));
    }

    @Override
    public void loadAppConfig() {
        model.loadAppConfig(new AppConfigCallback(this));
    }
}
