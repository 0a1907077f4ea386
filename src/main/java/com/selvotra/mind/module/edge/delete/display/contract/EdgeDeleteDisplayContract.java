package com.selvotra.mind.module.edge.delete.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * MVP contract for loading the edge history of the current org. Results reach the view through the
 * success or failure callback.
 */
public interface EdgeDeleteDisplayContract {

    abstract class Model extends BaseMindModel {
        public abstract <T> void loadVertexHistory(List<String> vertexIds, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onVertexListLoaded(List<VertexWrapperEntity> data, boolean pullRefresh);
        void onLoadFailure(String err);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * Attaching this presenter loads nothing; data comes only from loadVertexHistory.
         */
        @Override
        public void onViewAttached() {
            //override for super
        }
    }
}
