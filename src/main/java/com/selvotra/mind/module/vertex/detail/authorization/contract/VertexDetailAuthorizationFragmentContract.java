/*
 * Declares the MVP contract for the vertex authorization detail screen; its model and view add
 * nothing to their base types, and its presenter does nothing when the view attaches.
 */
package com.selvotra.mind.module.vertex.detail.authorization.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * @desc: Contact of [VertexDetailAuthorizationFragment]
 */
public interface VertexDetailAuthorizationFragmentContract {

    abstract class Model extends BaseMindModel {

    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }
}
