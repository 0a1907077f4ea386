/*
 * Defines an MVP contract in which Presenter actions for token refresh, the config list,
 * notifications, the address book (remote and local) and app config each map to a Model method of
 * the same name that adds a ResponseCallback<T>, and results return through success and failure
 * pairs on View. Paging input differs per list: config takes a limit and a String cursor,
 * notifications a long cursor, and the address book a String cursor.
 */
package com.selvotra.user.module.mine.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;

import java.util.List;

public interface MineContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }

        public abstract void refreshToken();

        public abstract void loadConfigList(int limit,String cursor);

        public abstract void loadMyNotificationList(long cursor);

        public abstract void loadMyAddressBookList(String cursor);

        /**
         * Reads the address book without a cursor, unlike loadMyAddressBookList, so it has no
         * paging input.
         */
        public abstract void loadMyAddressBookListLocal();

        public abstract void loadAppConfig();
    }

    /**
     * Each method mirrors a Presenter action plus the ResponseCallback<T> that receives the response.
     * T is chosen by the caller.
     */
    abstract class Model extends BaseModel {

        public abstract <T> void refreshToken(ResponseCallback<T> httpCallback);

        public abstract <T> void loadConfigList(int limit, String cursor, ResponseCallback<T> httpCallback);

        public abstract <T> void loadMyNotificationList(long cursor, ResponseCallback<T> httpCallback);

        public abstract <T> void loadMyAddressBookList(String cursor, ResponseCallback<T> httpCallback);

        public abstract <T> void loadMyAddressBookListLocal(ResponseCallback<T> httpCallback);

        public abstract <T> void loadAppConfig(ResponseCallback<T> httpCallback);

    }

    /**
     * Failure callbacks receive only a message string; success callbacks receive typed entities or
     * nothing, as with onRefreshTokenSuccess.
     */
    interface View extends BaseView {

        void onRefreshTokenSuccess();

        void onRefreshTokenFailure(String message);

        /**
         * Personal info and refreshed config lists have View callbacks but no Presenter action of
         * their own in this contract.
         */
        void onLoadPersonalInfoSuccess(PersonalInfoEntity personalInfoEntity);

        void onLoadPersonalInfoFailure(String message);

        void onLoadConfigListSuccess(List<ConfigEntity> configEntityList);

        void onLoadConfigListFailure(String message);

        void onRefreshConfigListSuccess(List<ConfigEntity> configEntityList);

        void onRefreshConfigListFailure(String message);

        /**
         * Notification pages signal continuation with a hasMore flag, while address book pages
         * hand back the next cursor string instead.
         */
        void onLoadMyNotificationListSuccess(List<NotificationEntity> notificationEntityList, boolean hasMore);

        void onLoadMyNotificationListFailure(String message);

        void onLoadMyAddressBookListSuccess(List<AddressBookEntity> addressBookEntityList,String cursor);

        void onLoadMyAddressBookListFailure(String message);

        void onLoadMyAddressBookListLocalSuccess(List<AddressBookEntity> addressBookEntityList);

        void onLoadMyAddressBookListLocalFailure(String message);

        /**
         * Delivers the AppConfigEntity from the data center package, not the config module's
         * entity of the same name.
         */
        void onLoadAppConfigSuccess(AppConfigEntity appConfigEntity);

        void onLoadAppConfigFailure(String message);

    }

}
