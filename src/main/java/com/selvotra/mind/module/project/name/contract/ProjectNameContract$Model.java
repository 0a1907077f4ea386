package com.selvotra.mind.module.project.name.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;

import net.rentarex.callback.ResponseCallback;

/**
 * Model side of renaming a project; implementations send the new name and report the result
 * through the callback.
 */
public abstract class ProjectNameContract$Model extends BaseModel {
    public abstract <T> void updateProjectName(String id, String name, ResponseCallback<T> callback);
}
