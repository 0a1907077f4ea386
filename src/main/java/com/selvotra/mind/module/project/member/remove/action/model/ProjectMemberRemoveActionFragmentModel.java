/*
 * Model layer for member updates: it hands the group id, the uids to add, the uids to remove and
 * the caller's callback unchanged to the shared ProjectUpdater singleton, and does no other work.
 */
package com.selvotra.mind.module.project.member.remove.action.model;

import com.selvotra.mind.module.project.member.remove.action.contract.ProjectMemberRemoveActionFragmentContract;

import app.project.update.ProjectUpdater;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public class ProjectMemberRemoveActionFragmentModel extends ProjectMemberRemoveActionFragmentContract.Model {

    @Override
    public <T> void updateProjectMembers(String groupId, List<String> addMemberList, List<String> subMemberList,
                                         final ResponseCallback<T> callback) {
        ProjectUpdater.getInstance().updateProjectMembers(groupId, addMemberList, subMemberList, callback);
    }
}
