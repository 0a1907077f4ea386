package com.selvotra.mind.module.vertex.isolated.display.contract;

import com.selvotra.data.center.base.BaseMindPresenter;

public abstract class VertexIsolatedDisplayContract$Presenter
        extends BaseMindPresenter<VertexIsolatedDisplayContract$Model, Object> {
    public VertexIsolatedDisplayContract$Presenter() {
    }

    /**
     * Attaching the view starts no work; the activity posts its own reload request.
     */
    @Override
    public void onViewAttached() {

    }
}
