/*
 * Model step that sends a create-project request: addProject copies the name, visibility and
 * syntaxCheck strings into an AddProjectRequestBody and passes it to DataManager.updateWithCache
 * with the ADD_PROJECT path. The callback is cast to SimpleCallback, so callers must pass an
 * instance of that type or a ClassCastException is thrown.
 */
package com.selvotra.mind.module.project.add.model;

import com.selvotra.data.center.project.model.request.AddProjectRequestBody;
import com.selvotra.mind.module.project.add.contract.ProjectAddContract;

import app.data.center.DataManager;
import app.net.errors.SimpleCallback;
import app.group.cache.GroupApiPaths;
import app.project.update.ProjectUpdater;
import net.rentarex.callback.ResponseCallback;

import java.util.Objects;

/**
 * 新建项目对话框的数据
 */
public class ProjectAddModel extends ProjectAddContract.Model {

    @Override
    public <T> void addProject(String name, String visibility, String syntaxCheck, ResponseCallback<T> callback) {
        // Throws NullPointerException before any request is built if the updater singleton is
        // missing.
        Objects.requireNonNull(ProjectUpdater.getInstance());
        AddProjectRequestBody body = new AddProjectRequestBody();
        body.name = name;
        body.visibility = visibility;
        body.syntaxCheck = syntaxCheck;
        DataManager.getInstance().updateWithCache(GroupApiPaths.ADD_PROJECT, body, (SimpleCallback) callback);
    }
}
