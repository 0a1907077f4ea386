package com.selvotra.mind.module.project.member.remove.action.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

public abstract class ProjectMemberRemoveActionFragmentContract$Presenter extends BasePresenter<ProjectMemberRemoveActionFragmentContract$Model, ProjectMemberRemoveActionFragmentContract$View> {

    /**
     * Nothing to load on attach, because the fragment builds its own member list.
     */
    @Override
    public void onViewAttached() {
    }
}
