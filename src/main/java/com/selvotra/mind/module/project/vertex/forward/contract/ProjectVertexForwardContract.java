package com.selvotra.mind.module.project.vertex.forward.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.mind.module.project.vertex.forward.model.ProjectVertexForwardModel;

public interface ProjectVertexForwardContract {
    /**
     * Base presenter for the forward screen; attaching a view starts nothing.
     */
    abstract class Presenter extends BasePresenter<ProjectVertexForwardModel, Object> {
        @Override
        public void onViewAttached() {

        }
    }
}
