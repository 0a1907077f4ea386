/*
 * Declares an MVP contract whose Presenter is bound to this file's Model and View types;
 * onViewAttached is an empty default, and Model and View add no members.
 */
package com.selvotra.user.module.design.principle.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

public interface DesignPrincipleContract {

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
