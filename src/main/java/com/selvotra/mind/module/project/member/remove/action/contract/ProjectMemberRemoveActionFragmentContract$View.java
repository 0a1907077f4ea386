package com.selvotra.mind.module.project.member.remove.action.contract;

import androidx.annotation.NonNull;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;

/**
 * Outcome of a member-list update. On failure only a message string is passed.
 */
public interface ProjectMemberRemoveActionFragmentContract$View extends BaseView {
    void onUpdateProjectMemberListSuccess(@NonNull final UpdateProjectMemberListResponseEntity result);

    void onUpdateProjectMemberListFailure(final String message);
}
