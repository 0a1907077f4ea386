package com.selvotra.mind.module.vertex.isolated.search.contract;

import com.selvotra.data.center.base.BaseMindPresenter;

/**
 * Base presenter for isolated search. Nothing happens when the view attaches.
 */
public abstract class VertexIsolatedSearchContract$Presenter extends BaseMindPresenter<VertexIsolatedSearchContract$Model, VertexIsolatedSearchContract$View> {
    @Override
    public void onViewAttached() {
    }
}
