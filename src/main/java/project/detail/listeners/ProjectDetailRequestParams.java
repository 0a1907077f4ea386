package project.detail.listeners;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.vertex.cache.DailyVertexUpdateHelper;

/**
 * A read callback that holds the activity, keyword and followed flag. It adds no methods of its
 * own.
 */
public class ProjectDetailRequestParams implements DailyVertexUpdateHelper.ReadCallback {
    public final ProjectDetailActivity activity;
    public final String keyword;
    public final boolean isFollowed;

    public ProjectDetailRequestParams(ProjectDetailActivity activity, String keyword, boolean isFollowed) {
        this.activity = activity;
        this.keyword = keyword;
        this.isFollowed = isFollowed;
    }

}
