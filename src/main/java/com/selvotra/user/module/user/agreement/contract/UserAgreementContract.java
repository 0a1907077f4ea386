package com.selvotra.user.module.user.agreement.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

public interface UserAgreementContract {
    abstract class Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    /**
     * onViewAttached is overridden with an empty body, so concrete presenters do not have to implement
     * it.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }
    }
}
