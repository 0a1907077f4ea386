/*
 * Declares empty View and Model types for an MVP contract and a Presenter bound to them. Its
 * onViewAttached does nothing unless a subclass overrides it.
 */
package com.selvotra.user.module.about.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

public interface AboutContract {

    interface View extends BaseView {

    }

    abstract class Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }
}
