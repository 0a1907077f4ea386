package com.selvotra.mind.module.vertex.subitem.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

/**
 * Contract for updating one key/value entry in a vertex's extend data. The model performs the
 * request, and the view receives either the resulting entity or an error message.
 */
public interface VertexSubitemDisplayContract {

    /**
     * The callback's type parameter lets each implementation choose the response type it receives.
     */
    interface Model extends BaseModel {
        <T> void updateVertexExtendData(String vertexId, String key, String value, HttpCallback<T> stringHttpCallback);
    }

    interface View extends BaseView {
        void onUpdateVertexExtendDataSuccess(PureVertexEntity vertexExtendData);

        void onUpdateVertexExtendDataFailure(String errorMessage);
    }

    /**
     * 业务逻辑 通过{@link BasePresenter}绑定view与model
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so concrete presenters only have to implement updateVertexExtendData.
         */
        @Override
        public void onStart() {

        }

        public abstract void updateVertexExtendData(String vertexId, String key, String value);

    }
}
