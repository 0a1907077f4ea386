package com.selvotra.mind.module.project.info.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;

import net.rentarex.callback.ResponseCallback;

/**
 * Model contract for the project info page: update, member update, delete and quit. Each reports
 * through a ResponseCallback.
 */
public abstract class ProjectInfoContract$Model extends BaseModel {

    public abstract <T> void updateProjectInfo(String parentId, String currentMindId, String body, ResponseCallback<T> callback);

    public abstract <T> void updateProjectMember(String source, String sourceUrl, String projectNameColor, ResponseCallback<T> callback);

    public abstract <T> void deleteProject(String targetId, ResponseCallback<T> callback);

    public abstract <T> void quitProject(String currentMindId, ResponseCallback<T> callback);
}
