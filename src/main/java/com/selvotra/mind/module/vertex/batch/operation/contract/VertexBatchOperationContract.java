package com.selvotra.mind.module.vertex.batch.operation.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * @desc: 节点批量操作Contract
 */
public interface VertexBatchOperationContract {

    /**
     * The <T> on each method is inferred from the callback passed in, so the caller's callback
     * fixes the response type.
     */
    interface Model extends BaseModel {

        <T> void loadVertexList(HttpCallback<T> callback);

        <T> void deleteVertexList(List<String> vertexIdList, HttpCallback<T> callback);
    }

    interface View extends BaseView {

        void onLoadVertexListSuccess(List<PureVertexEntity> vertexList);

        void onLoadVertexListFailure(String errorMsg);

        void onDeleteVertexListSuccess(List<String> addressBookIdList, final List<PureVertexEntity> vertexList);

        void onDeleteVertexListFailure(String errorMsg);
    }

    /**
     * onStart is empty here, so nothing loads on start; the list loads only when loadVertexList is
     * called.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void loadVertexList();

        public abstract void deleteVertexList(List<String> vertexWrapperEntityList);
    }
}
