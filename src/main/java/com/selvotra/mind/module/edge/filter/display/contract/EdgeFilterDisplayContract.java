package com.selvotra.mind.module.edge.filter.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * MVP contract for finding edges by a removed vertex id. Results reach the view as search result
 * items or an error string.
 */
public interface EdgeFilterDisplayContract {

    interface Model extends BaseModel {
        <T> void findEdge(String removeVertexId, HttpCallback<T> callback);
    }

    interface View extends BaseView {
        void onFindEdgeSuccess(List<EvtaTiaSearchResultItem> data);
        void onFindEdgeFailure(String err);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Starting this presenter loads nothing; data comes only from findEdge.
         */
        @Override
        public void onStart() {
            //override for super
        }

        public abstract void findEdge(String removeVertexId);
    }
}
