package com.selvotra.mind.module.project.member.add.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import net.rentarex.callback.DataCache;

import java.util.List;

/**
 * Data operations for adding members to a project. Every result reaches the caller through the
 * given DataCache, not a return value.
 */
public abstract class ProjectMemberAddActionFragmentContract$Model extends BaseModel {
    public abstract <T> void searchProjectMembers(String keyword, List<ProjectMemberItem> allMembers, DataCache<T> dataCache);

    public abstract <T> void fetchMemberByKeyword(String keyword, DataCache<T> dataCache);

    public abstract <T> void fetchMemberList(boolean isFromLocal, DataCache<T> dataCache);

    public abstract <T> void updateProjectMembers(String projectId, List<String> listAddIds, List<String> listRemoveIds, DataCache<T> dataCache);
}
