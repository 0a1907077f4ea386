/*
 * Saves one forward record per project and pushes it into the main screen's message lists. The
 * record replaces any earlier record for the same project id, is merged into the cache manager's
 * in-memory map and is written synchronously to the file cache. When a callback is given, its
 * activity gets the built message item at the top of its list. The outgoing message page, if it
 * has been created, inserts the item too and scrolls to it.
 */
package project.vertex.forward.task;

import android.util.Log;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.util.AppUtils;
import app.main.callback.ForwardCallback;
import app.main.message.forward.MessageItemFactory;
import app.project.forward.cache.ForwardRecordCache;
import app.rxutil.task.ValueTask;
import app.util2.CollectionUtils;

public class SaveRecordTask extends ValueTask<Void> {
    /**
     * May be null; when set it must be a ForwardCallback, whose activity receives the new item.
     */
    public final RecordCallback callback;
    public final String content;
    /**
     * Raw list handed unchanged to the record entity.
     */
    public final List entities;
    public final boolean isRead;
    public final String projectId;
    public final String receiverId;
    public final String senderId;
    public final long timestamp;

    public SaveRecordTask(Void input, String projectId, String senderId, String receiverId, List entities, long timestamp, String content, boolean isRead, RecordCallback callback) {
        super(input);
        this.projectId = projectId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.entities = entities;
        this.timestamp = timestamp;
        this.content = content;
        this.isRead = isRead;
        this.callback = callback;
    }

    @Override
    public void execute() {
        Map<String, ProjectVertexForwardRecordEntity> recordMap = CacheManager.getInstance().loadProjectVertexForwardRecordMap();
        ProjectVertexForwardRecordEntity recordEntity = new ProjectVertexForwardRecordEntity(projectId, senderId, receiverId, entities, timestamp, content, isRead);
        // One record per project: a second save with the same projectId overwrites the first.
        recordMap.put(projectId, recordEntity);
        CacheManager cacheManager = CacheManager.getInstance();
        (cacheManager.projectVertexForwardRecordMap = CollectionUtils.ensureMap(cacheManager.projectVertexForwardRecordMap)).putAll(recordMap);
        Objects.requireNonNull(ForwardRecordCache.getInstance());
        String cacheKey = CacheKeyBuilder.build("project_vertex_forward_record_map");
        // Written before any UI work, so the record is on disk even if the list update below
        // throws.
        FileCache.getInstance().writeCache(cacheKey, recordMap);
        if (callback != null) {
            // The code below touches views and RecyclerView adapters, so execute must run on the
            // main thread whenever a callback is given.
            MainActivity activity = ((ForwardCallback) callback).activity;
            MainMessageItem item = MessageItemFactory.buildForwardItem(recordEntity);
            // The activity's list gets the item at index 0 whether or not the message page exists.
            activity.mainMessageItemList.add(0, item);
            // Push the new record into the outgoing message list if that page exists
            BaseFragment fragment = activity.fragmentMap.get("main_category_message");
            // instanceof is false for null, so a page or child page that was never created is
            // skipped without error.
            if (fragment instanceof MainMessageParentFragment) {
                BaseFragment childFragment = ((MainMessageParentFragment) fragment).fragmentMap.get("main_message_category_outgoing");
                if (childFragment instanceof MainMessageCommonFragment) {
                    MainMessageCommonFragment commonFragment = (MainMessageCommonFragment) childFragment;
                    String tag = MainMessageCommonFragment.TAG;
                    LogUtils.log(Log.VERBOSE, tag, "refreshMainMessageList: mainMessageItem=" + item);
                    LogUtils.log(Log.INFO, tag, "refreshMainMessageList: mMainMessageItemList=" + commonFragment.items);
                    // An empty list means the empty view was showing; it is hidden and the refresh
                    // layout shown before the first insert.
                    if (AppUtils.CollectionUtils.isEmpty(commonFragment.items)) {
                        ViewHelper.setVisible(commonFragment.refreshLayout, true);
                        commonFragment.hideEmptyView();
                        commonFragment.items.add(item);
                        commonFragment.itemAdapter.notifyItemInserted(0);
                    } else {
                        commonFragment.items.add(0, item);
                        commonFragment.itemAdapter.notifyItemInserted(0);
                        // The old top item, now at position 1, is rebound too, and the list then
                        // scrolls up to show the new item.
                        commonFragment.itemAdapter.notifyItemChanged(1);
                        commonFragment.recyclerView.getLayoutManager().scrollToPosition(0);
                    }
                }
            }
        }
    }
}
