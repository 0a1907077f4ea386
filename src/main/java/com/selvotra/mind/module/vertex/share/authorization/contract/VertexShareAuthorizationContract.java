package com.selvotra.mind.module.vertex.share.authorization.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * Model and View add nothing to their base types, and the presenter's onStart does no work.
 */
public interface VertexShareAuthorizationContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<VertexShareAuthorizationContract.Model, VertexShareAuthorizationContract.View> {
        @Override
        public void onStart() {

        }
    }
}
