package com.selvotra.mind.module.project.vertex.forward.action.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

/**
 * Base presenter for the forward-action fragment; attaching a view starts nothing.
 */
public abstract class ProjectVertexForwardActionFragmentContract$Presenter extends BasePresenter<ProjectVertexForwardActionFragmentContract$Model, ProjectVertexForwardActionFragmentContract$View>{

    @Override
    public void onViewAttached() {

    }
}
