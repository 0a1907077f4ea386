package com.selvotra.mind.module.edge.delete.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * MVP contract for loading edges of a list of vertex ids. Results reach the view through the
 * success or failure callback.
 */
public interface EdgeDeleteDisplayContract {

    interface Model extends BaseModel {
        <T> void loadValidEdgeList(List<String> vertexIdList, HttpCallback<T> callback);
    }

    interface View extends BaseView {
        void onLoadValidEdgeListSuccess(List<VertexWrapperEntity> data, boolean pullRefresh);
        void onLoadValidEdgeListFailure(String err);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Starting this presenter loads nothing; data comes only from loadValidEdgeList.
         */
        @Override
        public void onStart() {
            //override for super
        }

        public abstract void loadValidEdgeList(List<String> parentIdList, boolean pull);
    }
}
