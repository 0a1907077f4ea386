/*
 * Collects the MVP types for updating one vertex's data: the Model sends a key and value for a
 * vertex id to a ResponseCallback, and the View is told either the updated PureVertexEntity or an
 * error message.
 */
package com.selvotra.mind.module.vertex.subitem.display.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import net.rentarex.callback.ResponseCallback;

public interface VertexSubitemDisplayContract {

    abstract class Model extends BaseMindModel {
        public abstract <T> void updateVertexData(String vertexId, String key, String value, ResponseCallback<T> stringHttpCallback);
    }

    interface View extends BaseView {
        void onUpdateVertexSuccess(PureVertexEntity vertexExtendData);

        void onUpdateVertexFailure(String errorMessage);
    }

    /**
     * 业务逻辑 通过{@link BasePresenter}绑定view与model
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * Left empty, so attaching a view has no side effect at this level.
         */
        @Override
        public void onViewAttached() {

        }

    }
}
