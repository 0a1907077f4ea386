/*
 * Declares the MVP contract for the settings screen, where the only operation is logging out a
 * user identified by a token and an int id. The presenter calls the Model's logout, and the result
 * reaches the View through onLogoutSuccess.
 */
package com.selvotra.user.module.settings.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;

@SuppressWarnings("unused")
public interface SettingsContract {
    interface View extends BaseView {
        /**
         * The View defines no failure callback, so a concrete presenter has no contract method for
         * reporting a failed logout.
         */
        void onLogoutSuccess();
    }

    abstract class Model extends BaseModel {
        public abstract <T> void logout(String token, int id, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }

        public abstract void logout(String token, int id);
    }
}
