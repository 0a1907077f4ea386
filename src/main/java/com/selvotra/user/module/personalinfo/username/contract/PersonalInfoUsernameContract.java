/*
 * Declares the MVP contract for the username screen, which carries two separate flows: renaming
 * the current user with a token, and registering an account from a username, password, phone and
 * verification code. Each flow has its own success and failure callbacks on the View. The Model's
 * calls report through a ResponseCallback that a concrete presenter maps onto those callbacks.
 */
package com.selvotra.user.module.personalinfo.username.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.account.model.entity.AccountRegisterResponseEntity;

@SuppressWarnings("unused")
public interface PersonalInfoUsernameContract {
    interface View extends BaseView {
        /**
         * A successful rename hands the view an AddressBookEntity rather than the new name string.
         */
        void onUpdateUsernameSuccess(AddressBookEntity addressBookEntity);

        void onUpdateUsernameFailure(String msg);

        void onAccountRegisterSuccess(AccountRegisterResponseEntity result);

        void onAccountRegisterFailure(String msg);
    }

    abstract class Model extends BaseModel {
        public abstract <T> void updateUsername(String token, String username, ResponseCallback<T> httpCallback);

        /**
         * Registration takes no token, unlike updateUsername, so it does not depend on an existing
         * session.
         */
        public abstract <T> void accountRegister(String userName, String password, String phone, String verificationCode, ResponseCallback<T> httpCallback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }

        public abstract void updateUsername(String token, String username);

        public abstract void accountRegister(String userName, String password, String phone, String verificationCode);
    }
}
