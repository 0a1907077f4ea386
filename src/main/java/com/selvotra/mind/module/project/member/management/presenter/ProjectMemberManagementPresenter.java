package com.selvotra.mind.module.project.member.management.presenter;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.project.member.management.model.ProjectMemberManagementModel;

/**
 * Presenter type of the member management screen; attaching a view starts nothing.
 */
public class ProjectMemberManagementPresenter extends BasePresenter<ProjectMemberManagementModel, BaseView> {

    @Override
    public void onViewAttached() {
    }
}
