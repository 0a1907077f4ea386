package com.selvotra.mind.module.project.member.add.action.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

public abstract class ProjectMemberAddActionFragmentContract$Presenter extends BasePresenter<ProjectMemberAddActionFragmentContract$Model, ProjectMemberAddActionFragmentContract$View> {
    /**
     * Left empty, so nothing is requested when the view attaches.
     */
    @Override
    public void onViewAttached() {

    }
}
