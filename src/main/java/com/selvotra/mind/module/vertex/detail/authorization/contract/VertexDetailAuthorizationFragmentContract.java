package com.selvotra.mind.module.vertex.detail.authorization.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * @desc: Contact of [VertexDetailAuthorizationFragment]
 */
public interface VertexDetailAuthorizationFragmentContract {

    interface Model extends BaseModel {

    }

    interface View extends BaseView {
    }

    /**
     * Model and View add nothing to their base types, and onStart does nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }
}
