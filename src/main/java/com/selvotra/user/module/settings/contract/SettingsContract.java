package com.selvotra.user.module.settings.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.network.operation.helper.callback.HttpCallback;

@SuppressWarnings("unused")
public interface SettingsContract {
    interface View extends BaseView {
        /**
         * Logout declares a success callback only, so no failure path reaches the view.
         */
        void onLogoutSuccess();
    }

    interface Model extends BaseModel {
        <T> void logout(String token, int id, HttpCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        public abstract void logout(String token, int id);
    }
}
