package com.selvotra.user.module.address.book.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

/**
 * Contract for a contact's detail screen: block, unblock, delete, and mark a single notification
 * as read.
 */
public interface AddressBookDetailContract {

    /**
     * Block, unblock and delete are keyed only by the friend's uid. readNotificationSingle needs
     * both the notification id and the sender uid.
     */
    abstract class Model extends BaseModel {
        /**
         * 拉黑用户
         *
         * @param friendUid    friendUid
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void blockAddressBook(String friendUid, ResponseCallback<T> httpCallback);

        /**
         * 取消拉黑用户
         *
         * @param friendUid    friendUid
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void unblockAddressBook(String friendUid, ResponseCallback<T> httpCallback);

        /**
         * 删除通讯录
         *
         * @param friendUid    friendUid
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void deleteAddressBook(String friendUid, ResponseCallback<T> httpCallback);

        /**
         * 读取通知
         *
         * @param notificationId notificationId
         * @param senderUid      senderUid
         * @param httpCallback   httpCallback
         * @param <T>            T
         */
        public abstract <T> void readNotificationSingle(String notificationId, String senderUid, ResponseCallback<T> httpCallback);

        /**
         * 刷新联系人信息
         *
         * @param friendUid    friendUid
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void refreshAddressBook(String friendUid, ResponseCallback<T> httpCallback);
    }

    /**
     * Read success echoes both ids back, so a reply can be matched to the request that caused it.
     * The other success callbacks carry an AddressBookItem.
     */
    interface View extends BaseView {
        /**
         * 拉黑用户成功
         *
         * @param addressBookItem addressBookItem
         */
        void onBlockAddressBookSuccess(AddressBookItem addressBookItem);

        /**
         * 拉黑用户失败
         *
         * @param message message
         */
        void onBlockAddressBookFailure(String message);

        /**
         * 取消拉黑用户成功
         *
         * @param addressBookItem addressBookItem
         */
        void onUnblockAddressBookSuccess(AddressBookItem addressBookItem);

        /**
         * 取消拉黑用户失败
         *
         * @param message message
         */
        void onUnblockAddressBookFailure(String message);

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
         * 读取通知成功
         *
         * @param notificationId notificationId
         * @param senderUid      senderUid
         */
        void onReadNotificationSingleSuccess(String notificationId, String senderUid);

        /**
         * 读取通知失败
         *
         * @param message message
         */
        void onReadNotificationSingleFailure(String message);

        /**
         * 刷新联系人信息成功
         *
         * @param addressBookEntity addressBookEntity
         */
        void onRefreshAddressBookSuccess(AddressBookEntity addressBookEntity);

        /**
         * 刷新联系人信息失败
         *
         * @param message message
         */
        void onRefreshAddressBookFailure(String message);
    }

    /**
     * Each presenter method returns nothing; its outcome arrives only through the matching success
     * or failure callback on the View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 拉黑用户
         *
         * @param friendUid friendUid
         */
        public abstract void blockAddressBook(String friendUid);

        /**
         * 取消拉黑用户
         *
         * @param friendUid friendUid
         */
        public abstract void unblockAddressBook(String friendUid);

        /**
         * 删除通讯录
         *
         * @param friendUid friendUid
         */
        public abstract void deleteAddressBook(String friendUid);

        /**
         * 读取通知
         *
         * @param notificationId notificationId
         * @param senderUid      senderUid
         */
        public abstract void readNotificationSingle(String notificationId, String senderUid);

        /**
         * Nothing is requested on start; each action runs only when called.
         */
        @Override
        public void onViewAttached() {
        }

    }
}
