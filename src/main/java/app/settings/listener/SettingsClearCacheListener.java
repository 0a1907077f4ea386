package app.settings.listener;

import android.view.View;

import com.selvotra.data.center.project.member.model.entity.ProjectMemberQuitEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.settings.view.SettingsActivity;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.CacheSingleton;
import app.cache.disk.ClearCacheTask;
import app.cache.disk.FileCache;
import app.group.cache.GroupCacheHolder;
import app.group.member.QuitMemberCache;
import app.helper.CacheSupport;
import app.notification.store.NotificationStore;
import app.project.forward.cache.ForwardRecordCache;
import app.project.forward.cache.ProjectVertexForwardCache;
import app.rxutil.RxUtils;
import app.share.cache.EdgeUpdateCache;
import app.share.cache.VertexShareVersionCache;
import app.ui.tip.ToastUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.vertex.cache.GroupDefaultRecordStore;
import app.vertex.cache.GroupVertexVersionStore;
import app.vertex.cache.VertexCategoryResolver;
import app.vertex.cache.VertexUpdateMapStore;
import app.vertex.daily.cache.DailyVertexUpdateCache;
import app.vertex.follow.cache.FollowFetchCallbacks;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

public class SettingsClearCacheListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClearCacheListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CacheSingleton.getInstance();
        VertexShareVersionCache.getInstance();
        VertexShareVersionCache.shareVersions.clear();
        CacheSupport.managerFor(CacheKeyBuilder.build("vertex_share_version")).vertexShareVersion = null;
        NotificationStore.getInstance();
        CacheSupport.managerFor(CacheKeyBuilder.build("notification_version")).notificationVersions.clear();
        VertexCategoryResolver resolver = VertexCategoryResolver.getInstance();
        String ownKey = resolver.buildKey("vertex_version", "vertex_category_own");
        FileCache.getInstance().remove(ownKey);
        CacheSupport.managerFor(resolver.buildKey("vertex_version", "vertex_category_foreign")).foreignVertexVersion = null;
        GroupCacheHolder.getInstance();
        CacheSupport.managerFor(CacheKeyBuilder.build("group_version")).groupVersion = null;
        FollowFetchCallbacks.getInstance();
        CacheSupport.managerFor(CacheKeyBuilder.build("vertex_follow_version")).pelbeTixVersions.clear();
        GroupVertexVersionStore.getInstance();
        CacheSupport.managerFor(CacheKeyBuilder.build("group_vertex_version_map")).groupVertexVersionMap.clear();
        GroupDefaultRecordStore recordStore = GroupDefaultRecordStore.getInstance();
        if (StringHelper.isNotEmpty(recordStore.loadedGroupIds)) {
            // remove the "default record loaded" key of every known group
            Stream stream = Stream.of(recordStore.loadedGroupIds);
            while (stream.iterator().hasNext()) {
                String recordKey = recordStore.buildKey("group_default_vertex_record_loaded", (String) stream.iterator().next());
                FileCache.getInstance().remove(recordKey);
            }
            recordStore.loadedGroupIds.clear();
        }
        CacheManager.getInstance();
        GroupDefaultRecordStore.getInstance();
        CacheManager recordManager = CacheSupport.managerFor(CacheKeyBuilder.build("group_default_vertex_record_loaded_map"));
        Map<String, ProjectVertexForwardRecordEntity> forwardRecordMap = recordManager.forwardRecordMap;
        if (forwardRecordMap != null) {
            forwardRecordMap.clear();
            recordManager.forwardRecordMap = null;
        }
        ForwardRecordCache.getInstance();
        CacheManager forwardRecordManager = CacheSupport.managerFor(CacheKeyBuilder.build("project_vertex_forward_record_map"));
        Map<String, List<ProjectVertexForwardEntity>> vertexForwardMap = forwardRecordManager.vertexForwardMap;
        if (vertexForwardMap != null) {
            vertexForwardMap.clear();
            forwardRecordManager.vertexForwardMap = null;
        }
        ProjectVertexForwardCache.getInstance();
        CacheManager forwardManager = CacheSupport.managerFor(CacheKeyBuilder.build("project_vertex_forward_map"));
        Map<String, List<DailyVertexUpdateEntity>> dailyVertexUpdateMap = forwardManager.dailyVertexUpdateMap;
        if (dailyVertexUpdateMap != null) {
            dailyVertexUpdateMap.clear();
            forwardManager.dailyVertexUpdateMap = null;
        }
        DailyVertexUpdateCache.getInstance();
        CacheManager dailyManager = CacheSupport.managerFor(CacheKeyBuilder.build("daily_vertex_update_map"));
        Map<String, List<ProjectMemberQuitEntity>> memberQuitMap = dailyManager.memberQuitMap;
        if (memberQuitMap != null) {
            memberQuitMap.clear();
            dailyManager.memberQuitMap = null;
        }
        QuitMemberCache.getInstance();
        CacheManager quitManager = CacheSupport.managerFor(CacheKeyBuilder.build("project_member_quit_map"));
        Map<String, Long> versionMap = quitManager.versionMap;
        if (versionMap != null) {
            versionMap.clear();
            quitManager.versionMap = null;
        }
        VertexUpdateMapStore.getInstance();
        String updateMapKey = CacheKeyBuilder.build("vertex_update_map");
        FileCache.getInstance().remove(updateMapKey);
        CacheManager.getInstance();
        EdgeUpdateCache.getInstance().clearUpdatedSets();
        String edgeKey = CacheKeyBuilder.build("group_edge_updated");
        FileCache.getInstance().remove(edgeKey);
        CacheSingleton cacheSingleton = CacheSingleton.getInstance();
        SettingsDialogCallback callback = new SettingsDialogCallback(activity);
        RxUtils.execute(new ClearCacheTask(cacheSingleton, callback));
        if (activity.clearCacheDialog != null && activity.clearCacheDialog.isShowing()) {
            activity.clearCacheDialog.dismiss();
        }
        String msg = ResourceUtils.getString2(R.string.clear_cache_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, msg);
    }
}
