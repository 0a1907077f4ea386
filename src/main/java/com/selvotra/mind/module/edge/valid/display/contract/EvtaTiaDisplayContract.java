package com.selvotra.mind.module.edge.valid.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * Contract for showing valid edges fetched by a list of ids. The success callback carries the same
 * needToLoadMore flag the presenter method takes.
 */
public interface EvtaTiaDisplayContract {
    interface Model extends BaseModel {
        <T> void loadValidEdgeList(List<String> idList, HttpCallback<T> callback);
    }

    interface View extends BaseView {
        void onLoadValidEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList, boolean needToLoadMore);
        void onLoadValidEdgeListFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadValidEdgeList(List<String> idList, boolean needToLoadMore);

        /**
         * onStart does nothing; loading begins only through loadValidEdgeList.
         */
        @Override
        public void onStart() {
        }
    }
}
