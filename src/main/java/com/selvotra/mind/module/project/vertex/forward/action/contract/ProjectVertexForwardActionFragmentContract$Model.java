package com.selvotra.mind.module.project.vertex.forward.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Model contract for the forward-action fragment; both calls report their results through the
 * given callback.
 */
public abstract class ProjectVertexForwardActionFragmentContract$Model extends BaseModel {
    public abstract <T> void inviteMembers(final String chatId, final List<ProjectMemberItem> participantList, ResponseCallback<T> callback);

    public abstract <T> void forwardVertex(final String org, final List<String> vertexIdList, List<String> fromIds, final String path, final ResponseCallback<T> callback);
}
