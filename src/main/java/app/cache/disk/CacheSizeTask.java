/*
 * Adds up the disk size of a fixed set of cache entries, plus a size counted from group records
 * held in memory, and formats the total as text with a unit. execute computes sizeText. cancel
 * then stores that text on the settings activity reached through the view and shows it on the
 * clear-cache row. Until execute has run, sizeText is null, and that null is what cancel stores.
 * Each entry's key comes from CacheKeyBuilder or VertexCategoryResolver, and its size comes from
 * FileCache.getCacheSize, which gives 0 for a missing file.
 */
package app.cache.disk;

import app.util.AppUtils;
import app.group.cache.GroupCacheHolder;
import app.group.member.QuitMemberCache;
import app.notification.store.NotificationStore;
import app.project.forward.cache.ForwardRecordCache;
import app.project.forward.cache.ProjectVertexForwardCache;
import app.rxutil.task.Task;
import app.settings.listener.SettingsDialogCallback;
import app.share.cache.VertexShareVersionCache;
import app.util2.StringUtils;
import app.vertex.cache.GroupDefaultRecordStore;
import app.vertex.cache.GroupVertexVersionStore;
import app.vertex.cache.RecordSizeCounter;
import app.vertex.cache.VertexCategoryResolver;
import app.vertex.cache.VertexUpdateMapStore;
import app.vertex.daily.cache.DailyVertexUpdateCache;
import com.annimon.stream.Stream;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.user.module.settings.view.SettingsActivity;

import java.text.DecimalFormat;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public class CacheSizeTask extends Task<Void> {
    public final CacheSingleton presenter;
    public final CacheSingleton.CacheSingletonListener view;
    public String sizeText;

    public CacheSizeTask(CacheSingleton presenter, CacheSingleton.CacheSingletonListener view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void execute() {
        // Running total in bytes across every entry below.
        long size = 0L;
        // Each requireNonNull on a singleton only throws when getInstance returned null. The
        // instance itself is not used, because the key is built from a fixed name.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(VertexShareVersionCache.getInstance());
        String key = CacheKeyBuilder.build("vertex_share_version");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(NotificationStore.getInstance());
        key = CacheKeyBuilder.build("notification_version");
        size += FileCache.getInstance().getCacheSize(key);
        VertexCategoryResolver vertexCategoryResolver = VertexCategoryResolver.getInstance();
        // Vertex versions are counted under two keys, one for the own category and one for the
        // foreign category, built from the same prefix.
        key = vertexCategoryResolver.buildCacheKey("vertex_version", "vertex_category_own");
        size += FileCache.getInstance().getCacheSize(key);
        key = vertexCategoryResolver.buildCacheKey("vertex_version", "vertex_category_foreign");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(GroupCacheHolder.getInstance());
        key = CacheKeyBuilder.build("group_version");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(GroupVertexVersionStore.getInstance());
        key = CacheKeyBuilder.build("group_vertex_version_map");
        size += FileCache.getInstance().getCacheSize(key);
        GroupDefaultRecordStore groupDefaultRecordStore = GroupDefaultRecordStore.getInstance();
        // sum the sizes of the records held in memory
        AtomicLong groupSize = new AtomicLong(0L);
        // The walk runs only for a non-empty map; otherwise groupSize stays 0. RecordSizeCounter
        // receives the AtomicLong so it can add to the total from inside forEach, where a local
        // long could not be changed.
        if (AppUtils.CollectionUtils.isNotEmpty(groupDefaultRecordStore.recordMap)) {
            Stream.of(groupDefaultRecordStore.recordMap)
                    .forEach(new RecordSizeCounter(groupDefaultRecordStore, groupSize));
        }
        size += groupSize.get();
        Objects.requireNonNull(GroupDefaultRecordStore.getInstance());
        key = CacheKeyBuilder.build("group_default_vertex_record_loaded_map");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(ForwardRecordCache.getInstance());
        key = CacheKeyBuilder.build("project_vertex_forward_record_map");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(ProjectVertexForwardCache.getInstance());
        key = CacheKeyBuilder.build("project_vertex_forward_map");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(DailyVertexUpdateCache.getInstance());
        key = CacheKeyBuilder.build("daily_vertex_update_map");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(QuitMemberCache.getInstance());
        key = CacheKeyBuilder.build("project_member_quit_map");
        size += FileCache.getInstance().getCacheSize(key);
        Objects.requireNonNull(VertexUpdateMapStore.getInstance());
        key = CacheKeyBuilder.build("vertex_update_map");
        size += FileCache.getInstance().getCacheSize(key);
        // The pattern "#.00" always prints two decimals but no leading zero, so 0 would print as
        // ".00". That is why 0 gets its own branch as "0B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            sizeText = "0B";
        } else if (size < 1024) {
            sizeText = df.format((double) size) + "B";
        } else if (size < 1048576) {
            sizeText = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            sizeText = df.format((double) size / 1048576) + "MB";
        } else {
            sizeText = df.format((double) size / 1073741824) + "GB";
        }
    }

    @Override
    public void cancel() {
        // Without a view nothing is shown. With one, it must be a SettingsDialogCallback, or the
        // cast throws ClassCastException.
        if (view != null) {
            String sizeText = this.sizeText;
            SettingsActivity activity = ((SettingsDialogCallback) view).activity;
            activity.cacheSize = sizeText;
            // The text is stored on the activity even when empty, but the row is only updated for
            // non-empty text.
            if (!StringUtils.isEmpty(sizeText)) {
                AwesomeOneLineView clearCacheView = activity.clearCacheEntrance;
                // The row may not exist yet, and then only activity.cacheSize keeps the value.
                if (clearCacheView != null) {
                    clearCacheView.rightTextView.setText(activity.cacheSize);
                }
            }
        }
    }
}
