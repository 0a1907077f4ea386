/*
 * Click handler that clears cached data from the settings screen. It drops in-memory version and
 * record maps held on the CacheManager singleton and removes the matching disk entries from
 * FileCache, using keys from CacheKeyBuilder or the resolvers. It then starts a CacheSizeTask
 * whose result goes to SettingsDialogCallback, dismisses the clear-cache dialog if it is shown,
 * and shows a success toast.
 */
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
import app.cache.disk.CacheSizeTask;
import app.cache.disk.FileCache;
import app.group.cache.GroupCacheHolder;
import app.group.member.QuitMemberCache;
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
        // Both the in-memory map and the disk entry are cleared, so neither copy of the share
        // versions remains.
        VertexShareVersionCache.versionMap.clear();
        FileCache.getInstance().removeCache(CacheKeyBuilder.build("vertex_share_version"));
        NotificationStore.getInstance();
        // Notification, group and follow versions are reset by setting their CacheManager fields
        // to null.
        CacheManager.getInstance().notificationVersion = null;
        VertexCategoryResolver resolver = VertexCategoryResolver.getInstance();
        // Own and foreign vertex category versions sit under separate keys that the resolver
        // builds from the same "vertex_version" prefix; both are removed.
        String ownKey = resolver.buildKey("vertex_version", "vertex_category_own");
        FileCache.getInstance().removeCache(ownKey);
        FileCache.getInstance().removeCache(resolver.buildKey("vertex_version", "vertex_category_foreign"));
        GroupCacheHolder.getInstance();
        CacheManager.getInstance().groupVersion = null;
        FollowFetchCallbacks.getInstance();
        CacheManager.getInstance().pelbeTixVersion = null;
        GroupVertexVersionStore.getInstance();
        // This map is cleared in place rather than set to null, so any code holding a reference to
        // it keeps a valid empty map.
        CacheManager.getInstance().groupVertexVersionMap.clear();
        GroupDefaultRecordStore recordStore = GroupDefaultRecordStore.getInstance();
        // Removal only runs when StringHelper.isNotEmpty accepts the id collection; afterwards
        // loadedGroupIds is cleared so it no longer lists groups whose keys were removed.
        if (StringHelper.isNotEmpty(recordStore.loadedGroupIds)) {
            // remove the "default record loaded" key of every known group
            Stream stream = Stream.of(recordStore.loadedGroupIds);
            while (stream.iterator().hasNext()) {
                String recordKey = recordStore.buildKey("group_default_vertex_record_loaded", (String) stream.iterator().next());
                FileCache.getInstance().removeCache(recordKey);
            }
            recordStore.loadedGroupIds.clear();
        }
        CacheManager.getInstance();
        GroupDefaultRecordStore.getInstance();
        CacheManager recordManager = CacheManager.getInstance();
        Map<String, ProjectVertexForwardRecordEntity> forwardRecordMap = recordManager.projectVertexForwardRecordMap;
        // Each map from here on is cleared and then its field set to null. The null check covers a
        // map that was never loaded or was already nulled; for example, a second click finds the
        // field null and skips it.
        if (forwardRecordMap != null) {
            // clear() empties the map for any other holder of the same reference before the field
            // itself is dropped.
            forwardRecordMap.clear();
            recordManager.projectVertexForwardRecordMap = null;
        }
        ForwardRecordCache.getInstance();
        CacheManager forwardRecordManager = CacheManager.getInstance();
        Map<String, List<ProjectVertexForwardEntity>> vertexForwardMap = forwardRecordManager.projectVertexForwardMap;
        if (vertexForwardMap != null) {
            vertexForwardMap.clear();
            forwardRecordManager.projectVertexForwardMap = null;
        }
        ProjectVertexForwardCache.getInstance();
        CacheManager forwardManager = CacheManager.getInstance();
        Map<String, List<DailyVertexUpdateEntity>> dailyVertexUpdateMap = forwardManager.dailyVertexUpdateMap;
        if (dailyVertexUpdateMap != null) {
            dailyVertexUpdateMap.clear();
            forwardManager.dailyVertexUpdateMap = null;
        }
        DailyVertexUpdateCache.getInstance();
        CacheManager dailyManager = CacheManager.getInstance();
        Map<String, List<ProjectMemberQuitEntity>> memberQuitMap = dailyManager.projectMemberQuitMap;
        if (memberQuitMap != null) {
            memberQuitMap.clear();
            dailyManager.projectMemberQuitMap = null;
        }
        QuitMemberCache.getInstance();
        CacheManager quitManager = CacheManager.getInstance();
        Map<String, Long> versionMap = quitManager.categoryVersionMap;
        if (versionMap != null) {
            versionMap.clear();
            quitManager.categoryVersionMap = null;
        }
        VertexUpdateMapStore.getInstance();
        // The vertex update map and the group edge update sets are removed from disk; the edge
        // sets are first cleared in memory through clearUpdatedSets.
        String updateMapKey = CacheKeyBuilder.build("vertex_update_map");
        FileCache.getInstance().removeCache(updateMapKey);
        CacheManager.getInstance();
        EdgeUpdateCache.getInstance().clearUpdatedSets();
        String edgeKey = CacheKeyBuilder.build("group_edge_updated");
        FileCache.getInstance().removeCache(edgeKey);
        CacheSingleton cacheSingleton = CacheSingleton.getInstance();
        SettingsDialogCallback callback = new SettingsDialogCallback(activity);
        // The size task is started only after all removals above, so it measures the cache after
        // clearing.
        RxUtils.runTaskNow(new CacheSizeTask(cacheSingleton, callback));
        // The dialog is dismissed only if it exists and is showing, so a click when it was never
        // created or is already closed does nothing here.
        if (activity.clearCacheDialog != null && activity.clearCacheDialog.isShowing()) {
            activity.clearCacheDialog.dismiss();
        }
        // The toast uses the clear_cache_success string with the success_black icon from the
        // common widget module, and is shown without checking any result of the steps above.
        String msg = ResourceUtils.getString2(R.string.clear_cache_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, msg);
    }
}
