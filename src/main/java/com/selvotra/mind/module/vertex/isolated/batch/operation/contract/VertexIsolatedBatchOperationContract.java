package com.selvotra.mind.module.vertex.isolated.batch.operation.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;

public interface VertexIsolatedBatchOperationContract {

    /**
     * Screen model contract; adds nothing to BaseMindModel.
     */
    public abstract class Model extends BaseMindModel {
    }

    /**
     * Presenter contract for this screen; attaching a view does nothing.
     */
    public abstract class Presenter extends BaseMindPresenter<Model,Object> {

        @Override
        public void onViewAttached() {
        }

    }
}
