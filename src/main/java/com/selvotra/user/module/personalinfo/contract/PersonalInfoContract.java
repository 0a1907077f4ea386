/*
 * Declares the MVP contract for the personal-info screen, covering two flows: loading the user's
 * profile, and sending a close code to a phone number through a host. The View gets one success
 * and one failure callback per flow. The Model's abstract calls report through a ResponseCallback
 * whose result type each implementation chooses.
 */
package com.selvotra.user.module.personalinfo.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;

public interface PersonalInfoContract {
    interface View extends BaseView {
        void onLoadPersonalInfoSuccess(PersonalInfoEntity entity);

        void onLoadPersonalInfoFailure(String msg);

        /**
         * On success the view receives the token, phone and host that were sent, alongside the
         * response entity.
         */
        void onSendCloseCodeSuccess(String token, String phone, String host, SendCodeResponseEntity result);

        void onSendCloseCodeFailure(String msg);
    }

    abstract class Model extends BaseModel {
        public abstract <T> void loadPersonalInfo(String token, String userId, ResponseCallback<T> callback);

        public abstract <T> void sendCloseCode(String token, String phone, String host, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }

        /**
         * The second argument is named asNumber here but userId on the Model's loadPersonalInfo,
         * so a concrete presenter passes it through as the user id.
         */
        public abstract void loadPersonalInfo(String token, String asNumber);

        public abstract void sendCloseCode(String token, String phone, String host);
    }
}
