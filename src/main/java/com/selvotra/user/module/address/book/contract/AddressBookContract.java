package com.selvotra.user.module.address.book.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.network.operation.helper.callback.HttpCallback;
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
    interface Model extends BaseModel {
        /**
         * 获取本地通讯录列表
         *
         * @param callback callback
         * @param <T>      T
         */
        <T> void loadMyAddressBookListLocal(HttpCallback<T> callback);

        /**
         * 获取我的通讯录列表
         *
         * @param cursor   cursor
         * @param callback callback
         * @param <T>      T
         */
        <T> void loadMyAddressBookList(String cursor, HttpCallback<T> callback);

        /**
         * 删除通讯录
         *
         * @param friendUid    friendUid
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        <T> void deleteAddressBook(String friendUid, HttpCallback<T> httpCallback);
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
        void onLoadMyAddressBookListLocalSuccess(List<AddressBookItem> addressBookItemList);

        /**
         * 获取本地通讯录列表失败
         *
         * @param message message
         */
        void onLoadMyAddressBookListLocalFailure(String message);

        /**
         * 获取通讯录列表成功
         *
         * @param isRefresh isRefresh
         * @param data      data
         */
        void onLoadMyAddressBookListSuccess(List<AddressBookItem> data, String isRefresh);

        /**
         * 获取通讯录列表失败
         *
         * @param message message
         */
        void onLoadMyAddressBookListFailure(String message);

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
    }

    /**
     * Presenter methods return nothing; results reach the screen only through the View callbacks
     * above.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 获取本地通讯录列表
         *
         * @param isRefresh isRefresh
         */
        public abstract void loadMyAddressBookListLocal(boolean isRefresh);

        /**
         * 获取我的通讯录列表
         *
         * @param cursor    cursor
         * @param isRefresh isRefresh
         */
        public abstract void loadMyAddressBookList(String cursor, boolean isRefresh);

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
        public void onStart() {
        }

    }
}
