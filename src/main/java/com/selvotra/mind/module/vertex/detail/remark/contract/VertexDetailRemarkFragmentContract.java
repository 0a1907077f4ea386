package com.selvotra.mind.module.vertex.detail.remark.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

/**
 * 节点-详情 remark
 */
public interface VertexDetailRemarkFragmentContract {

    /**
     * Success receives the vertex entity; failure receives only an error message.
     */
    interface View extends BaseView {
        void onUpdateVertexDetailRemarkSuccess(PureVertexEntity pureVertexEntity);

        void onUpdateVertexDetailRemarkFailure(String errorMessage);
    }

    /**
     * Sends the vertex id and the full remark text; the result arrives only through the callback.
     */
    interface Model extends BaseModel {
        <T> void updateVertexDetailRemark(String vertexId, String remark, HttpCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        /**
         * Same inputs as Model.updateVertexDetailRemark, without a callback.
         */
        public abstract void updateVertexDetailRemark(String vertexId, String remark);
    }
}
