package com.selvotra.mind.module.project.member.add.result.model;

import com.selvotra.mind.module.project.member.add.result.contract.ProjectMemberAddResultFragmentContract;

import app.project.update.ProjectUpdater;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public class ProjectMemberAddResultFragmentModel extends ProjectMemberAddResultFragmentContract.Model {

    @Override
    public <T> void updateProjectMembers(String projectId, List<String> addMemberIds, ResponseCallback<T> callback) {
        ProjectUpdater.getInstance().updateProjectMembers(projectId, addMemberIds, null, callback);
    }
}
