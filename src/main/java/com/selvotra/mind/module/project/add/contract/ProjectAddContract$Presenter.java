package com.selvotra.mind.module.project.add.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

/**
 * 新建项目对话框的行为
 */
public abstract class ProjectAddContract$Presenter extends BasePresenter<ProjectAddContract$Model, ProjectAddContract$View> {

    /**
     * Left empty, so no work starts when the view attaches.
     */
    @Override
    public void onViewAttached() {
    }
}
