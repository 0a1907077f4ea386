package com.selvotra.user.module.address.book.find.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

import java.util.List;

/**
 * Contract for searching contacts by keyword.
 */
public interface AddressBookFindContract {

    abstract class Model extends BaseModel {
        /**
         * 查找通讯录
         *
         * @param keyword      keyword
         * @param httpCallback httpCallback
         * @param <T>          T
         */
        public abstract <T> void findAddressBook(String keyword, ResponseCallback<T> httpCallback);
    }

    /**
     * Both callbacks echo the keyword, so a late reply to an earlier search can be told apart from
     * the current one.
     */
    interface View extends BaseView {
        /**
         * 查找通讯录
         *
         * @param keyword             keyword
         * @param addressBookItemList addressBookItemList
         */
        void onFindAddressBookSuccess(String keyword, List<AddressBookItem> addressBookItemList);

        /**
         * 查找通讯录失败
         *
         * @param keyword keyword
         * @param message message
         */
        void onFindAddressBookFailure(String keyword, String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 查找通讯录
         *
         * @param keyword keyword
         */
        public abstract void findAddressBook(String keyword);

        /**
         * Nothing is searched on start.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
