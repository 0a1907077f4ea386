/*
 * MVP contract for reporting a vertex. The Model sends a report for a target id and a type string.
 * The View gets either a success string or an error message. The Presenter binds the two and does
 * nothing when a view attaches.
 */
package com.selvotra.mind.module.vertex.report.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;

public interface VertexReportContract {

    abstract class Model extends BaseMindModel {

        public abstract <T> void reportVertex(String targetId, String type, ResponseCallback<T> httpCallback);
    }

    interface View extends BaseView {

        void onReportVertexSuccess(String data);

        void onReportVertexFailure(String errorMsg);

    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }
}
