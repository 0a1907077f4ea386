/*
 * Defines an MVP contract for sending and verifying a close code: each Presenter action has a
 * Model twin taking the same arguments plus a ResponseCallback<T>, and the View receives one
 * success and one failure callback per action. onViewAttached is an empty default, so concrete
 * presenters need not override it.
 */
package com.selvotra.user.module.logoff.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.model.entity.VerifyCodeResponseEntity;

public interface LogoffContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }

        public abstract void sendCloseCode(String user_id, String area_code, String phone);

        /**
         * Adds the entered code plus the sign and mod values to the same user, area code and phone
         * identifiers that sendCloseCode takes.
         */
        public abstract void verifyCloseCode(String user_id, String area_code, String phone, String code, String sign, String mod);

    }

    abstract class Model extends BaseModel {

        public abstract <T> void sendCloseCode(String user_id, String area_code, String phone, ResponseCallback<T> httpCallback);

        public abstract <T> void verifyCloseCode(String user_id, String area_code, String phone, String code, String sign, String mod, ResponseCallback<T> httpCallback);
    }

    interface View extends BaseView {

        /**
         * Success reports the area code, phone and code back alongside the SendCodeResponseEntity;
         * both failure callbacks carry only a message string.
         */
        void onSendCloseCodeSuccess(String areaCode, String phone, String code, SendCodeResponseEntity sendCodeResponseEntity);

        void onSendCloseCodeFailure(String message);

        void onVerifyCloseCodeSuccess(VerifyCodeResponseEntity verifyCodeResponseEntity);

        void onVerifyCloseCodeFailure(String message);

    }
}
