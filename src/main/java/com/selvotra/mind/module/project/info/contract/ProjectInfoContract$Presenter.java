package com.selvotra.mind.module.project.info.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

/**
 * Presenter base that binds the info model and view. Attaching a view triggers no work here.
 */
public abstract class ProjectInfoContract$Presenter extends BasePresenter<ProjectInfoContract$Model, ProjectInfoContract$View> {

    @Override
    public void onViewAttached() {
    }
}
