package com.selvotra.mind.module.project.member.remove.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

public abstract class ProjectMemberRemoveActionFragmentContract$Model extends BaseModel {
    /**
     * Sends one change for groupId, with uids to add and uids to remove. The result comes back
     * through callback, typed by the caller.
     */
    public abstract <T> void updateProjectMembers(String groupId,
                                                  List<String> addMemberList,
                                                  List<String> subMemberList,
                                                  final ResponseCallback<T> callback);
}
