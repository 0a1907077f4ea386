/*
 * Deletes, quits or updates a project on behalf of the current user. Delete and quit each build a
 * request body holding the target id and the cached user id as owner, then send it through
 * DataManager.updateWithCache to the matching GroupApiPaths entry. Both update methods delegate to
 * the ProjectUpdater singleton.
 */
package com.selvotra.mind.module.project.info.model;

import com.selvotra.data.center.project.model.request.DeleteProjectRequestBody;
import com.selvotra.data.center.project.model.request.QuitProjectRequestBody;
import com.selvotra.mind.module.project.info.contract.ProjectInfoContract;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.group.cache.GroupApiPaths;
import app.net.errors.SimpleCallback;
import app.project.update.ProjectUpdater;
import net.rentarex.callback.ResponseCallback;

// 项目信息页模型层实现。
// 负责项目的删除、退出和信息更新。
public class ProjectInfoModel extends ProjectInfoContract.Model {

    @Override
    public <T> void deleteProject(String targetId, ResponseCallback<T> callback) {
        ProjectUpdater projectUpdater = ProjectUpdater.getInstance();
        projectUpdater.getClass();
        DeleteProjectRequestBody deleteProjectRequestBody = new DeleteProjectRequestBody();
        deleteProjectRequestBody.id = targetId;

        // The owner field comes from the locally cached uid, so the request always acts for
        // whoever is signed in.
        String uid = CacheManager.getInstance().getUid();
        deleteProjectRequestBody.owner = uid;

        // The generic callback is cast to SimpleCallback, so any other callback type throws
        // ClassCastException.
        DataManager.getInstance().updateWithCache(GroupApiPaths.DELETE_PROJECT, deleteProjectRequestBody, (SimpleCallback) callback);
    }

    @Override
    public <T> void quitProject(String targetId, ResponseCallback<T> callback) {
        ProjectUpdater projectUpdater = ProjectUpdater.getInstance();
        projectUpdater.getClass();
        QuitProjectRequestBody quitProjectRequestBody = new QuitProjectRequestBody();
        quitProjectRequestBody.id = targetId;

        String uid = CacheManager.getInstance().getUid();
        quitProjectRequestBody.owner = uid;

        // Same flow as deleteProject, differing only in the request body type and the API path.
        DataManager.getInstance().updateWithCache(GroupApiPaths.QUIT_PROJECT, quitProjectRequestBody, (SimpleCallback) callback);
    }

    @Override
    public <T> void updateProjectInfo(String parentId, String source, String sourceUrl, ResponseCallback<T> callback) {
        ProjectUpdater.getInstance().updateProject(parentId, source, sourceUrl, callback);
    }

    @Override
    public <T> void updateProjectMember(String source, String outputImageUrl, String outputVideoUrl, ResponseCallback<T> callback) {
        // Calls the same updateProject method as updateProjectInfo, passing the three strings in
        // the order received.
        ProjectUpdater.getInstance().updateProject(source, outputImageUrl, outputVideoUrl, callback);
    }
}
