package com.selvotra.mind.module.vertex.report.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.network.operation.helper.callback.HttpCallback;

/**
 * MVP contract for reporting a target with a reason type. The view gets a data string on success
 * or an error message on failure.
 */
public interface VertexReportContract {

    interface Model extends BaseModel {

        <T> void reportVertex(String targetId, String type, HttpCallback<T> httpCallback);
    }

    interface View extends BaseView {

        void onReportVertexSuccess(String data);

        void onReportVertexFailure(String errorMsg);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reportVertex(String targetId, String type);

        /**
         * Nothing to load at start.
         */
        @Override
        public void onStart() {

        }
    }
}
