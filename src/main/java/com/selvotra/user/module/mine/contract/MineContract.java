package com.selvotra.user.module.mine.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.user.module.config.model.entity.AppConfigEntity;

import java.util.List;

public interface MineContract {

    /**
     * Each abstract action ends in a matching Success or Failure call on View. Failures carry only
     * a message string.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void refreshToken();

        public abstract void loadPersonalInfo(String userId,String token);

        /**
         * The config list pages with a String cursor and a page limit.
         */
        public abstract void loadConfigList(int limit,String cursor);

        /**
         * This is the same paging as loadConfigList, plus the id of the config to refresh.
         */
        public abstract void refreshConfigList(int limit, String cursor,String configId);

        /**
         * The notification cursor is a long, unlike the String cursors used by the other lists.
         */
        public abstract void loadMyNotificationList(long cursor);

        public abstract void loadMyAddressBookList(String cursor);

        /**
         * This reads the address book without a cursor, so it has no paging.
         */
        public abstract void loadMyAddressBookListLocal();

        public abstract void loadAppConfig();
    }

    /**
     * Each method mirrors a Presenter action plus the HttpCallback<T> that receives the response.
     * T is chosen by the caller.
     */
    interface Model extends BaseModel {

        <T> void refreshToken(HttpCallback<T> httpCallback);

        <T> void loadPersonalInfo(String userId,String token,HttpCallback<T> httpCallback);

        <T> void loadConfigList(int limit, String cursor, HttpCallback<T> httpCallback);

        <T> void refreshConfigList(int limit, String cursor,String configId, HttpCallback<T> httpCallback);

        <T> void loadMyNotificationList(long cursor, HttpCallback<T> httpCallback);

        <T> void loadMyAddressBookList(String cursor, HttpCallback<T> httpCallback);

        <T> void loadMyAddressBookListLocal(HttpCallback<T> httpCallback);

        <T> void loadAppConfig(HttpCallback<T> httpCallback);

    }

    interface View extends BaseView {

        void onRefreshTokenSuccess();

        void onRefreshTokenFailure(String message);

        void onLoadPersonalInfoSuccess(PersonalInfoEntity personalInfoEntity);

        void onLoadPersonalInfoFailure(String message);

        void onLoadConfigListSuccess(List<ConfigEntity> configEntityList);

        void onLoadConfigListFailure(String message);

        void onRefreshConfigListSuccess(List<ConfigEntity> configEntityList);

        void onRefreshConfigListFailure(String message);

        /**
         * hasMore tells the view whether another page can be requested.
         */
        void onLoadMyNotificationListSuccess(List<NotificationEntity> notificationEntityList, boolean hasMore);

        void onLoadMyNotificationListFailure(String message);

        /**
         * The returned cursor is the one to pass to the next loadMyAddressBookList call.
         */
        void onLoadMyAddressBookListSuccess(List<AddressBookEntity> addressBookEntityList,String cursor);

        void onLoadMyAddressBookListFailure(String message);

        void onLoadMyAddressBookListLocalSuccess(List<AddressBookEntity> addressBookEntityList);

        void onLoadMyAddressBookListLocalFailure(String message);

        void onLoadAppConfigSuccess(AppConfigEntity appConfigEntity);

        void onLoadAppConfigFailure(String message);

    }

}
