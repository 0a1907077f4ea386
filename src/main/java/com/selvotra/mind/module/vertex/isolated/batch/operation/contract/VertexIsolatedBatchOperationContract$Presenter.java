package com.selvotra.mind.module.vertex.isolated.batch.operation.contract;

import com.selvotra.data.center.base.BaseMindPresenter;

/**
 * Presenter contract for this screen; attaching a view does nothing.
 */
public abstract class VertexIsolatedBatchOperationContract$Presenter extends BaseMindPresenter<VertexIsolatedBatchOperationContract$Model,Object> {

    @Override
    public void onViewAttached() {
    }

}
