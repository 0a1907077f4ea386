package com.selvotra.mind.module.project.name.model;

import com.selvotra.data.center.project.model.request.UpdateProjectNameRequestBody;
import com.selvotra.mind.module.project.name.contract.ProjectNameContract;

import app.data.center.DataManager;
import app.group.cache.GroupApiPaths;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;
import app.project.update.ProjectUpdater;

public class ProjectNameModel extends ProjectNameContract.Model {
    @Override
    public <T> void updateProjectName(String projectId, String newName, ResponseCallback<T> callback) {
        ProjectUpdater projectUpdater = ProjectUpdater.getInstance();

        UpdateProjectNameRequestBody requestBody = new UpdateProjectNameRequestBody();
        requestBody.id = projectId;
        requestBody.name = newName;

        // The generic callback is cast to SimpleCallback, so callers must pass an instance of
        // that type or the cast throws ClassCastException.
        DataManager.getInstance().updateWithCache(GroupApiPaths.UPDATE_PROJECT_NAME, requestBody, (SimpleCallback) callback);
    }
}
