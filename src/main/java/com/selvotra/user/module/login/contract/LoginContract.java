package com.selvotra.user.module.login.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

public interface LoginContract {

    /**
     * onViewAttached is empty so subclasses need not override it. Model and View add nothing beyond their
     * base interfaces.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }
    }

    abstract class Model extends BaseModel {

    }

    interface View extends BaseView {

    }
}
