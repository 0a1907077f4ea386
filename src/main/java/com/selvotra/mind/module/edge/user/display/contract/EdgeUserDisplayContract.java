package com.selvotra.mind.module.edge.user.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * Contract for the user edge list screen. The view's success callback receives the uid and
 * needToLoadMore flag along with the list, matching the presenter's request parameters.
 */
public interface EdgeUserDisplayContract {
    interface Model extends BaseModel {
        <T> void loadUserEdgeList(String uid, HttpCallback<T> callback);
    }

    interface View extends BaseView {
        void onLoadUserEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList, String uid, boolean needToLoadMore);
        void onLoadUserEdgeListFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadUserEdgeList(String uid, boolean needToLoadMore);

        /**
         * onStart does nothing; loading begins only through loadUserEdgeList.
         */
        @Override
        public void onStart() {
        }
    }
}
