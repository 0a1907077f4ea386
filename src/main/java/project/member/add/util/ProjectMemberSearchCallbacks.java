/*
 * Holds the log tag shared by the member search code and the callback through which search results
 * are returned.
 */
package project.member.add.util;

import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;

import java.util.List;

public class ProjectMemberSearchCallbacks {
    public static final String TAG = "m";

    public interface ProjectMemberSearchCallback {
        void onResultsLoaded(List<ProjectMemberSearchResultItem> list);
    }
}
