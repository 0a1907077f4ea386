/*
 * Defines the MVP contract for batch vertex operations. The model loads the vertex list and
 * deletes vertices by ID, answering through a ResponseCallback. The view gets a success and a
 * failure callback for each of those two operations.
 */
package com.selvotra.mind.module.vertex.batch.operation.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * @desc: 节点批量操作Contract
 */
public interface VertexBatchOperationContract {

    abstract class Model extends BaseMindModel {

        public abstract <T> void loadVertexList(ResponseCallback<T> callback);

        /**
         * The type parameter T is chosen at each call, so the callback passed in fixes the
         * response type, not the contract.
         */
        public abstract <T> void deleteVertices(List<String> vertexIdList, ResponseCallback<T> callback);
    }

    interface View extends BaseView {

        void onLoadSuccess(List<PureVertexEntity> vertexList);

        void onLoadFailure(String errorMsg);

        void onDeleteSuccess(List<String> addressBookIdList, final List<PureVertexEntity> vertexList);

        void onDeleteFailure(String errorMsg);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }
}
