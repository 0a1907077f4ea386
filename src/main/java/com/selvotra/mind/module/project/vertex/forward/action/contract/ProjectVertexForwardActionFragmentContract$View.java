package com.selvotra.mind.module.project.vertex.forward.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.ForwardVertexListResponseEntity;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;

import java.util.List;

/**
 * Callbacks the forward-action fragment implements: forward targets, member search results for a
 * project, and error or message text.
 */
public interface ProjectVertexForwardActionFragmentContract$View extends BaseView {
    void showForwardVertexList(ForwardVertexListResponseEntity data);

    void showMemberSearchResult(String projectId, List<ProjectMemberSearchResultItem> resultModelList);

    void showError(String error);

    void showMessage(String s);
}
