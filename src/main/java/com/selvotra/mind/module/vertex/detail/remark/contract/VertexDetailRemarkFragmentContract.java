/*
 * Declares the MVP contract for editing a vertex's remark text. The Model sends a vertex id and
 * remark string through a callback, and the View is told of the updated vertex or an error
 * message.
 */
package com.selvotra.mind.module.vertex.detail.remark.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import net.rentarex.callback.ResponseCallback;

/**
 * 节点-详情 remark
 */
public interface VertexDetailRemarkFragmentContract {

    /**
     * On success the view gets the whole updated vertex, not just the remark text.
     */
    interface View extends BaseView {
        void onUpdateRemarkSuccess(PureVertexEntity pureVertexEntity);

        void onUpdateRemarkFailure(String errorMessage);
    }

    abstract class Model extends BaseMindModel {
        /**
         * The result arrives asynchronously through the callback, and the method returns nothing.
         */
        public abstract <T> void updateRemark(String vertexId, String remark, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }
}
