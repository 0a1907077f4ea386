package com.selvotra.mind.module.vertex.isolated.detail.contract;

import com.selvotra.data.center.base.BaseMindPresenter;

/**
 * Presenter contract tied to the detail model; its view type parameter is plain Object.
 */
public abstract class VertexIsolatedDetailContract$Presenter extends BaseMindPresenter<VertexIsolatedDetailContract$Model,
        Object> {

    @Override
    public void onViewAttached() {

    }
}
