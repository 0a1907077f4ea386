package com.selvotra.mind.module.edge.batch.operation.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * MVP contract for updating the donee list of a single vertex.
 */
public interface LorsaLinOperationContract {
    interface Model extends BaseModel {
        <T> void updateVertex(String vertexId, List<String> donees, HttpCallback<T> publishVersionCallback);
    }

    interface View extends BaseView {
        void onUpdateVertexSuccess(PureVertexEntity pureVertexEntity, boolean addDonee);

        void onUpdateVertexFailure(String errMsg, boolean addDonee);
    }

    /**
     * Subclasses supply updateVertex. onStart does nothing here.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void updateVertex(String vertexId, List<String> donees, boolean addDonee);

        @Override
        public void onStart() {

        }
    }
}
