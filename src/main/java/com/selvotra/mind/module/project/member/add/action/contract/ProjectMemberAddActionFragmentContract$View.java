package com.selvotra.mind.module.project.member.add.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import java.util.List;

/**
 * Callbacks the presenter uses to show member lists, search results, selection state, errors and
 * the result of a member update.
 */
public interface ProjectMemberAddActionFragmentContract$View extends BaseView {
    void showToast(String message);

    void showLoadingTip(String message);

    void showNetworkError(String message);

    void showMemberList(List<ProjectMemberItem> list, String enableSelectedMemberIdoId);

    void showSearchResult(String tab, List<ProjectMemberSearchResultItem> list);

    void showEmptyTip(String message);

    void showUpdateResult(UpdateProjectMemberListResponseEntity updateProjectMemberListResponseEntity);

    void showSelectedMembers(List<ProjectMemberItem> list, boolean selectAll);
}
