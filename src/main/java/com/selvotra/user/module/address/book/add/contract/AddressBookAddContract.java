package com.selvotra.user.module.address.book.add.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

/**
 * Contract for adding a contact: the presenter takes a nickname and mobile number, passes them to
 * the model, and reports the outcome through exactly one of the two View callbacks.
 */
public interface AddressBookAddContract {

    abstract class Model extends BaseModel {
        /**
         * 添加通讯录
         * @param nickName nickName
         * @param mobile mobile
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void addAddressBook(String nickName, String mobile, ResponseCallback<T> httpCallback);
    }

    interface View extends BaseView {
        /**
         * 添加通讯录成功
         *
         * @param addressBookItem addressBookItem
         */
        void onAddAddressBookSuccess(AddressBookItem addressBookItem);

        /**
         * 添加通讯录失败
         *
         * @param message message
         */
        void onAddAddressBookFailure(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 添加通讯录
         * @param nickName nickName
         * @param mobile mobile
         */
        public abstract void addAddressBook(String nickName, String mobile);

        /**
         * Nothing is loaded on start; a request is sent only when addAddressBook is called.
         */
        @Override
        public void onViewAttached() {

        }
    }
}
