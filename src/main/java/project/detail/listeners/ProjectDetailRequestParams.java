/*
 * Builds a verbose log line for each completed daily vertex update read. The line reports the held
 * keyword, the followed flag and whether a read actually took place.
 */
package project.detail.listeners;

import android.util.Log;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.vertex.cache.DailyVertexUpdateHelper;
import com.selvotra.utils.LogUtils;

/**
 * A read callback that holds the activity, keyword and followed flag; it logs the read result.
 */
public class ProjectDetailRequestParams implements DailyVertexUpdateHelper.ReadCallback {
    public final ProjectDetailActivity activity;
    /**
     * Appears in the log under the label groupId.
     */
    public final String keyword;
    public final boolean isFollowed;

    /**
     * All three values are fixed at construction, so reporting a different keyword or flag needs a
     * new instance.
     */
    public ProjectDetailRequestParams(ProjectDetailActivity activity, String keyword, boolean isFollowed) {
        this.activity = activity;
        this.keyword = keyword;
        this.isFollowed = isFollowed;
    }

    @Override
    public void onReadComplete(boolean actualRead) {
        LogUtils.log(Log.VERBOSE, ProjectDetailActivity.LOG_TAG, "readDailyVertexUpdateListAsync: groupId=" + keyword + " isFollowed=" + isFollowed + " actualRead=" + actualRead);
    }
}
