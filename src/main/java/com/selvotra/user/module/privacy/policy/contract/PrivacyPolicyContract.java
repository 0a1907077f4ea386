/*
 * Declares an MVP contract for the privacy-policy screen whose View, Model and Presenter add
 * nothing to their bases except an empty onViewAttached.
 */
package com.selvotra.user.module.privacy.policy.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

@SuppressWarnings("unused")
public interface PrivacyPolicyContract {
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
