package com.selvotra.mind.module.project.detail.contract;

import com.selvotra.data.center.base.BaseMindModel;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Model contract for the project detail page. Every request reports its result through the given
 * ResponseCallback.
 */
public abstract class ProjectDetailContract$Model extends BaseMindModel {


    public abstract <T> void loadDailySys(boolean sync, ResponseCallback<T> callback);

    public abstract <T> void loadMember(String keyword, ResponseCallback<T> callback);

    public abstract <T> void loadMembers(List<String> targetIds, ResponseCallback<T> callback);

    public abstract <T> void syncProject(String parentId, boolean sceneContainer, ResponseCallback<T> callback);
}
