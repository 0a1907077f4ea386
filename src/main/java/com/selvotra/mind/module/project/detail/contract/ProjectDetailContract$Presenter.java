package com.selvotra.mind.module.project.detail.contract;

import com.selvotra.data.center.base.BaseMindPresenter;

/**
 * Presenter base that binds the detail model and view. Attaching a view triggers no work here.
 */
public abstract class ProjectDetailContract$Presenter extends BaseMindPresenter<ProjectDetailContract$Model, ProjectDetailContract$View> {


    @Override
    public void onViewAttached() {
    }
}
