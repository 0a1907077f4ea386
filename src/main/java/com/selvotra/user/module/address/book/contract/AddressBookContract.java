package com.selvotra.user.module.address.book.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

import java.util.List;

/**
 * Contract for the contact list screen: load the local list, load the server list by cursor, and
 * delete a contact.
 */
public interface AddressBookContract {

    /**
     * The local load takes no cursor; only the server load pages by cursor.
     */
    abstract class Model extends BaseModel {
        /**
         * 获取本地通讯录列表
         *
         * @param callback callback
         * @param <T>      T
         */
        public abstract <T> void loadMyAddressBookListLocal(ResponseCallback<T> callback);

        /**
         * 获取我的通讯录列表
         *
         * @param cursor   cursor
         * @param callback callback
         * @param <T>      T
         */
        public abstract <T> void loadMyAddressBookList(String cursor, ResponseCallback<T> callback);

        /**
         * 删除通讯录
         *
         * @param friendUid    friendUid
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void deleteAddressBook(String friendUid, ResponseCallback<T> httpCallback);

        /**
         * 获取新的通讯录通知数量
         *
         * @param callback callback
         * @param <T>      T
         */
        public abstract <T> void loadNewNotificationCount(ResponseCallback<T> callback);
    }

    /**
     * Every request has a success and a failure callback. Delete success carries an
     * AddressBookItem, not the uid that was passed in.
     */
    interface View extends BaseView {
        /**
         * 获取本地通讯录列表成功
         *
         * @param addressBookItemList addressBookItemList
         */
        void onLoadAddressBookListLocalSuccess(List<AddressBookItem> addressBookItemList);

        /**
         * 获取本地通讯录列表失败
         *
         * @param message message
         */
        void onLoadAddressBookListLocalFailure(String message);

        /**
         * 获取通讯录列表成功
         *
         * @param lastEvaluatedKey the key of the next page
         * @param data      data
         */
        void onLoadAddressBookListSuccess(List<AddressBookItem> data, String lastEvaluatedKey);

        /**
         * 获取通讯录列表失败
         *
         * @param message message
         */
        void onLoadAddressBookListFailure(String message);

        /**
         * 删除通讯录成功
         *
         * @param addressBookItem addressBookItem
         */
        void onDeleteAddressBookSuccess(AddressBookItem addressBookItem);

        /**
         * 删除通讯录失败
         *
         * @param message message
         */
        void onDeleteAddressBookFailure(String message);

        /**
         * 获取新的通讯录通知数量成功
         *
         * @param count count
         */
        void onLoadNewNotificationCountSuccess(int count);

        /**
         * 获取新的通讯录通知数量失败
         *
         * @param message message
         */
        void onLoadNewNotificationCountFailure(String message);
    }

    /**
     * Presenter methods return nothing; results reach the screen only through the View callbacks
     * above.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 获取本地通讯录列表
         *
         * @param onBlacklist onBlacklist
         */
        public abstract void loadMyAddressBookListLocal(boolean onBlacklist);

        /**
         * 获取我的通讯录列表
         *
         * @param cursor    cursor
         * @param onBlacklist onBlacklist
         */
        public abstract void loadMyAddressBookList(String cursor, boolean onBlacklist);

        /**
         * 删除通讯录
         *
         * @param friendUid friendUid
         */
        public abstract void deleteAddressBook(String friendUid);

        /**
         * Nothing loads on start, so the screen must call a load method itself.
         */
        @Override
        public void onViewAttached() {
        }

    }
}
