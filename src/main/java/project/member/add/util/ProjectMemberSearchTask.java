/*
 * Searches a prepared list of project member items as a task. execute removes items with the idoId
 * filter and lets the result collector append matches to the public results list; cancel passes
 * that list to the callback. cancel reports whatever results holds at that moment, so it must
 * follow execute to carry any matches.
 */
package project.member.add.util;

import android.util.Log;
import com.annimon.stream.Stream;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.rxutil.task.Task;

import java.util.ArrayList;
import java.util.List;

public class ProjectMemberSearchTask extends Task<Void> {
    public final List<ProjectMemberItem> members;
    public final boolean excludeEmptyIdoId;
    public final List<String> keywords;
    public final ProjectMemberSearchCallbacks.ProjectMemberSearchCallback callback;

    /**
     * Written by ProjectMemberSearchResultCollector through its reference to this task.
     */
    public List<ProjectMemberSearchResultItem> results = new ArrayList<>();

    public ProjectMemberSearchTask(List<ProjectMemberItem> members, boolean excludeEmptyIdoId, List<String> keywords, ProjectMemberSearchCallbacks.ProjectMemberSearchCallback callback) {
        this.members = members;
        this.excludeEmptyIdoId = excludeEmptyIdoId;
        this.keywords = keywords;
        this.callback = callback;
    }

    @Override
    public void execute() {
        LogUtils.log(Log.INFO, ProjectMemberSearchCallbacks.TAG, new StringBuilder("convertToProjectMemberSearchResultListAsync: list=").append(members).toString());
        // A null or empty members list leaves results empty, and cancel then reports an empty
        // list.
        if (AppUtils.CollectionUtils.isNotEmpty(members)) {
            Stream.of(members).filter(
                    new ProjectMemberIdoIdFilter(excludeEmptyIdoId)

            ).forEach(
                    new ProjectMemberSearchResultCollector(this, keywords)
            );
        }
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.onResultsLoaded(results);
        }
    }
}
