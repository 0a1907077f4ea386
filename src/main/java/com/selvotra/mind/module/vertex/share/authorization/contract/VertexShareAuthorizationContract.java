/*
 * Groups the model, view and presenter types of one MVP unit; the model and view add nothing to
 * their bases, and the presenter's attach callback is empty, so subclasses supply all behavior.
 */
package com.selvotra.mind.module.vertex.share.authorization.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

public interface VertexShareAuthorizationContract {
    abstract class Model extends BaseMindModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BaseMindPresenter<VertexShareAuthorizationContract.Model, VertexShareAuthorizationContract.View> {
        @Override
        public void onViewAttached() {

        }
    }
}
