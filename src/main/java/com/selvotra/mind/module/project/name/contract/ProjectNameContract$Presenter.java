package com.selvotra.mind.module.project.name.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

/**
 * Base presenter for the rename screen; attaching a view starts nothing.
 */
public abstract class ProjectNameContract$Presenter extends BasePresenter<ProjectNameContract$Model, ProjectNameContract$View>{
    @Override
    public void onViewAttached() {

    }
}
