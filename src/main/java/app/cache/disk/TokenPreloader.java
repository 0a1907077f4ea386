package app.cache.disk;

import com.selvotra.data.center.command.model.request.GetCommandListRequestBody;
import com.selvotra.data.center.project.member.model.entity.ProjectMemberQuitEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;
import com.selvotra.data.center.user.model.entity.NotificationSettingsEntity;
import com.selvotra.data.center.user.model.entity.TokenEntity;

import app.root.core.client.ApiClient;
import app.command.cache.CommandApiPaths;
import app.command.cache.CommandCache;
import app.command.cache.CommandListLoadCallback;
import app.group.cache.GroupCacheHolder;
import app.group.cache.TimestampCallbackAdapter;
import app.root.core.client.message.unread.UnreadCountLoadCallback;
import app.root.core.client.message.unread.UnreadCountStore;
import app.root.core.client.notification.badge.manager.UnreadBadgeManager;
import app.notification.store.FetchVersionCallback;
import app.root.core.client.notification.version.NotificationVersionStore;
import app.project.forward.cache.ForwardRecordCache;
import app.project.forward.cache.ForwardRecordCacheCallback;
import app.group.member.QuitMapLoadCallback;
import app.group.member.QuitMemberCache;
import app.root.core.client.update.store.UpdateDialogLoadCallback;
import app.root.core.client.update.store.UpdateDialogPrefs;
import app.root.core.client.user.session.NotificationSettingsLoadCallback;
import app.user.session.RefreshTokenCallback;
import app.user.session.SessionCleaner;
import app.user.session.SessionState;
import app.root.core.client.user.session.TokenRefreshStore;
import app.share.cache.EdgeUpdateCache;
import app.share.cache.EdgeUpdateLoadCallback;
import app.root.core.client.vertex.follow.store.PelbeTixLoadCallback;
import app.root.core.client.vertex.follow.store.PelbeTixStore;
import app.font.settings.FontNameCallbackImpl;
import app.font.settings.FontSettingsHolder;
import app.vertex.cache.GroupDefaultRecordMapListener;
import app.vertex.cache.GroupDefaultRecordStore;
import app.root.core.client.vertex.store.GroupVertexVersionLoadCallback;
import app.vertex.cache.GroupVertexVersionStore;
import app.root.core.client.vertex.store.IsolatedTipsLoadCallback;
import app.root.core.client.vertex.store.OfficialEdgeLoadCallback;
import app.root.core.client.vertex.store.OfficialEdgeStore;
import app.vertex.cache.SyncListenerHolder;
import app.vertex.cache.VertexUpdateMapCacheListener;
import app.vertex.cache.VertexUpdateMapStore;
import app.util.common.collection.CollectionUtils;

import java.util.List;
import java.util.Map;

/**
 * Token 缓存加载完成后，预加载其余本地缓存
 */
public class TokenPreloader implements DataCache.CacheLoadListener {
    public final DataCache cache;

    /**
     * Holds the DataCache whose in-memory fields decide which disk reads onTokenLoaded starts.
     */
    public TokenPreloader(DataCache dataCache) {
        cache = dataCache;
    }

    /**
     * Runs once the token has been read from cache. A non-null token starts every preload below. A
     * null token starts none of them and logs out instead. Each read is started without waiting
     * for the one before, so nothing here depends on the order they finish in.
     */
    @Override
    public void onTokenLoaded(TokenEntity entity) {
        String tag = DataCache.TAG;
        String message = "preloadWhenLaunch : loadTokenEntityFromCacheAsync : onSuccess: entity=" + entity;
        if (entity != null) {
            // 拉取云端指令
            CommandCache commandCache = CommandCache.getInstance();
            GetCommandListRequestBody body = new GetCommandListRequestBody();
            // The owner uid comes from the DataCache singleton, not from the injected cache field.
            body.owner = DataCache.getInstance().getUid();
            ApiClient.getInstance().request(CommandApiPaths.GET_COMMAND_LIST, body, new CommandListLoadCallback(commandCache));

            // Category versions for own and foreign vertices are requested back to back. Each
            // request reports through its own listener.
            this.cache.loadVertexVersionAsync("vertex_category_own", new DataCache.VertexCategoryListener() {
                @Override
                public void onVersionLoaded(long version) {
                    String tag = DataCache.TAG;
                }
            });
            this.cache.loadVertexVersionAsync("vertex_category_foreign", new DataCache.VertexCategoryListener() {
                @Override
                public void onVersionLoaded(long version) {
                    String tag = DataCache.TAG;
                }
            });
            // View mode is loaded separately for each of the three page keys.
            this.cache.loadEdgeViewModeAsync("page_home", new DataCache.PageListener() {
                @Override
                public void onViewModeLoaded(int viewMode) {
                    String tag = DataCache.TAG;
                }
            });
            this.cache.loadEdgeViewModeAsync("page_edge_valid_display", new DataCache.PageListener() {
                @Override
                public void onViewModeLoaded(int viewMode) {
                    String tag = DataCache.TAG;
                }
            });
            this.cache.loadEdgeViewModeAsync("page_edge_user_display", new DataCache.PageListener() {
                @Override
                public void onViewModeLoaded(int viewMode) {
                    String tag = DataCache.TAG;
                }
            });

            // The same pattern repeats for most fields below. A value already held in memory means
            // no disk read. Only a missing value starts an async read under its CacheKeys key,
            // through the matching store adapter.
            DataCache notificationOwner = this.cache;
            DataCache.NotificationVersionEvent notificationVersionEvent = new DataCache.NotificationVersionEvent() {};
            Long notificationVersion = notificationOwner.notificationVersion;
            if (notificationVersion != null) {
                notificationVersion.longValue();
            } else {
                NotificationVersionStore versionStore = NotificationVersionStore.getInstance();
                NotificationVersionCallback versionCallback = new NotificationVersionCallback(notificationOwner, notificationVersionEvent);
                String key = CacheKeys.key("notification_version");
                DiskCache.getInstance().getAsync(key, new FetchVersionCallback(versionStore, versionCallback));
            }

            DataCache fontOwner = this.cache;
            DataCache.FontSpecEvent fontSpecEvent = new DataCache.FontSpecEvent() {};
            // The font spec has no in-memory branch. A non-null spec simply skips the read.
            if (fontOwner.vertexFontSpec == null) {
                FontSettingsHolder fontSettings = FontSettingsHolder.getInstance();
                FontSpecCallback fontSpecCallback = new FontSpecCallback(fontOwner, fontSpecEvent);
                String key = CacheKeys.key("vertex_font_spec");
                DiskCache.getInstance().getAsync(key, new FontNameCallbackImpl(fontSettings, fontSpecCallback));
            }

            DataCache unreadOwner = this.cache;
            UnreadCountUpdater unreadUpdater = new UnreadCountUpdater(unreadOwner);
            Integer unreadCount = unreadOwner.unreadCount;
            // An unread count already in memory goes to the badge manager at once. The disk path
            // hands UnreadCountUpdater to the callback instead.
            if (unreadCount != null) {
                int count = unreadCount;
                UnreadBadgeManager.getInstance().update(count, false, true);
            } else {
                UnreadCountStore unreadStore = UnreadCountStore.getInstance();
                UnreadCountCallback unreadCallback = new UnreadCountCallback(unreadOwner, unreadUpdater);
                String key = CacheKeys.key("unread_count");
                DiskCache.getInstance().getAsync(key, new UnreadCountLoadCallback(unreadStore, unreadCallback));
            }

            DataCache officialOwner = this.cache;
            DataCache.OfficialEdgeListEvent officialEdgeListEvent = new DataCache.OfficialEdgeListEvent() {};
            // This Boolean has three states. Null means not yet read, so only null triggers the
            // disk read. A stored false counts as loaded and skips it.
            Boolean officialLoaded = officialOwner.officialEdgeListLoaded;
            if (officialLoaded != null) {
                officialLoaded.booleanValue();
            } else {
                OfficialEdgeStore officialStore = OfficialEdgeStore.getInstance();
                OfficialEdgeListCallback officialCallback = new OfficialEdgeListCallback(officialOwner, officialEdgeListEvent);
                String key = CacheKeys.key("official_edge_list_loaded");
                DiskCache.getInstance().getAsync(key, new OfficialEdgeLoadCallback(officialStore, officialCallback));
            }

            DataCache tipsOwner = this.cache;
            DataCache.IsolatedVertexTipsListener tipsListener = new DataCache.IsolatedVertexTipsListener() {};
            // Null means the tips-closed flag has not been read yet. A false value is treated as
            // already loaded.
            Boolean tipsClosed = tipsOwner.isolatedVertexDisplayTipsClosed;
            if (tipsClosed != null) {
                tipsClosed.booleanValue();
            } else {
                SyncListenerHolder tipsStore = SyncListenerHolder.getInstance();
                IsolatedVertexTipsCallback tipsCallback = new IsolatedVertexTipsCallback(tipsOwner, tipsListener);
                String key = CacheKeys.key("isolated_vertex_display_tips_closed");
                DiskCache.getInstance().getAsync(key, new IsolatedTipsLoadCallback(tipsStore, tipsCallback));
            }

            DataCache dialogOwner = this.cache;
            DataCache.UpdateDialogListener dialogListener = new DataCache.UpdateDialogListener() {};
            // Same three-state rule as above: only a null flag starts the read.
            Boolean dialogShown = dialogOwner.updateDialogShown;
            if (dialogShown != null) {
                dialogShown.booleanValue();
            } else {
                UpdateDialogPrefs dialogPrefs = UpdateDialogPrefs.getInstance();
                UpdateDialogCallback dialogCallback = new UpdateDialogCallback(dialogOwner, dialogListener);
                // This key is built by UpdateDialogPrefs.key, not by CacheKeys.key like the other
                // entries.
                String key = dialogPrefs.key("update_dialog_shown");
                DiskCache.getInstance().getAsync(key, new UpdateDialogLoadCallback(dialogPrefs, dialogCallback));
            }

            DataCache groupOwner = this.cache;
            DataCache.GroupVersionListener groupVersionListener = new DataCache.GroupVersionListener() {};
            // Null means the group version is unknown and must be read. A value of zero still
            // counts as loaded.
            Long groupVersion = groupOwner.groupVersion;
            if (groupVersion != null) {
                groupVersion.longValue();
            } else {
                GroupCacheHolder groupStore = GroupCacheHolder.getInstance();
                GroupVersionCallback groupCallback = new GroupVersionCallback(groupOwner, groupVersionListener);
                String key = CacheKeys.key("group_version");
                DiskCache.getInstance().getAsync(key, new TimestampCallbackAdapter(groupStore, groupCallback));
            }

            DataCache followOwner = this.cache;
            DataCache.PelbeTixVersionListener followListener = new DataCache.PelbeTixVersionListener() {};
            // Same rule for the follow version: only null starts a disk read.
            Long followVersion = followOwner.pelbeTixVersion;
            if (followVersion != null) {
                followVersion.longValue();
            } else {
                PelbeTixStore followStore = PelbeTixStore.getInstance();
                PelbeTixVersionCallback followCallback = new PelbeTixVersionCallback(followOwner, followListener);
                String key = CacheKeys.key("vertex_follow_version");
                DiskCache.getInstance().getAsync(key, new PelbeTixLoadCallback(followStore, followCallback));
            }

            DataCache versionMapOwner = this.cache;
            DataCache.GroupVertexVersionMapListener versionMapListener = new DataCache.GroupVertexVersionMapListener() {};
            Map<String, Long> groupVertexVersionMap = versionMapOwner.groupVertexVersionMap;
            // An empty map counts as absent here. A map that is present but empty still triggers
            // another disk read.
            if (CollectionUtils.isNotEmpty(groupVertexVersionMap)) {
                groupVertexVersionMap.size();
            } else {
                GroupVertexVersionStore versionMapStore = GroupVertexVersionStore.getInstance();
                GroupVertexVersionMapCallback versionMapCallback = new GroupVertexVersionMapCallback(versionMapOwner, versionMapListener);
                String key = CacheKeys.key("group_vertex_version_map");
                DiskCache.getInstance().getAsync(key, new GroupVertexVersionLoadCallback(versionMapStore, versionMapCallback));
            }

            DataCache recordOwner = this.cache;
            DataCache.GroupDefaultRecordLoadedListener recordListener = new DataCache.GroupDefaultRecordLoadedListener() {};
            Map<String, Boolean> recordLoadedMap = recordOwner.groupDefaultVertexRecordLoadedMap;
            // Same emptiness rule as the version map: null or empty both reload from disk.
            if (CollectionUtils.isNotEmpty(recordLoadedMap)) {
                recordLoadedMap.size();
            } else {
                GroupDefaultRecordStore recordStore = GroupDefaultRecordStore.getInstance();
                GroupDefaultRecordCallback recordCallback = new GroupDefaultRecordCallback(recordOwner, recordListener);
                String key = CacheKeys.key("group_default_vertex_record_loaded_map");
                DiskCache.getInstance().getAsync(key, new GroupDefaultRecordMapListener(recordStore, recordCallback));
            }

            DataCache forwardOwner = this.cache;
            DataCache.ForwardRecordMapListener forwardListener = new DataCache.ForwardRecordMapListener() {};
            Map<String, ProjectVertexForwardRecordEntity> forwardRecordMap = forwardOwner.projectVertexForwardRecordMap;
            // Unlike the two group maps above, only null reloads here. An empty record map is kept
            // as loaded.
            if (forwardRecordMap != null) {
                forwardRecordMap.size();
            } else {
                ForwardRecordCache forwardStore = ForwardRecordCache.getInstance();
                ForwardRecordMapCallback forwardCallback = new ForwardRecordMapCallback(forwardOwner, forwardListener);
                String key = CacheKeys.key("project_vertex_forward_record_map");
                DiskCache.getInstance().getAsync(key, new ForwardRecordCacheCallback(forwardStore, forwardCallback));
            }

            // The forward and daily-update maps are always requested through DataCache itself,
            // with no in-memory check at this level.
            this.cache.loadProjectVertexForwardMapAsync(new DataCache.ForwardEntityListener() {
                @Override
                public void onLoaded(Map<String, List<ProjectVertexForwardEntity>> pairs) {
                    pairs.size();
                    String tag = DataCache.TAG;
                }
            });
            this.cache.loadDailyVertexUpdateMapAsync(new DataCache.DailyUpdateListener() {
                @Override
                public void onLoaded(Map<String, List<DailyVertexUpdateEntity>> updates) {
                    updates.size();
                    String tag = DataCache.TAG;
                }
            });

            DataCache quitOwner = this.cache;
            DataCache.MemberQuitListener quitListener = new DataCache.MemberQuitListener() {};
            Map<String, List<ProjectMemberQuitEntity>> memberQuitMap = quitOwner.projectMemberQuitMap;
            // Only a null quit map triggers the read. An empty one is kept.
            if (memberQuitMap != null) {
                memberQuitMap.size();
            } else {
                QuitMemberCache quitStore = QuitMemberCache.getInstance();
                MemberQuitMapCallback quitCallback = new MemberQuitMapCallback(quitOwner, quitListener);
                String key = CacheKeys.key("project_member_quit_map");
                DiskCache.getInstance().getAsync(key, new QuitMapLoadCallback(quitStore, quitCallback));
            }

            DataCache updateOwner = this.cache;
            DataCache.VertexUpdateMapListener updateListener = new DataCache.VertexUpdateMapListener() {};
            Map<String, Long> vertexUpdateMap = updateOwner.vertexUpdateMap;
            // Only a null update map triggers the read. An empty one is kept.
            if (vertexUpdateMap != null) {
                vertexUpdateMap.size();
            } else {
                VertexUpdateMapStore updateStore = VertexUpdateMapStore.getInstance();
                VertexUpdateMapCallback updateCallback = new VertexUpdateMapCallback(updateOwner, updateListener);
                String key = CacheKeys.key("vertex_update_map");
                DiskCache.getInstance().getAsync(key, new VertexUpdateMapCacheListener(updateStore, updateCallback));
            }

            // The group-edge flag has no in-memory check. It is read from disk on every token
            // load.
            DataCache edgeOwner = this.cache;
            DataCache.GroupEdgeUpdatedListener edgeListener = new DataCache.GroupEdgeUpdatedListener() {};
            EdgeUpdateCache edgeCache = EdgeUpdateCache.getInstance();
            GroupEdgeCallback edgeCallback = new GroupEdgeCallback(edgeOwner, edgeListener);
            String edgeKey = CacheKeys.key("group_edge_updated");
            DiskCache.getInstance().getAsync(edgeKey, new EdgeUpdateLoadCallback(edgeCache, edgeCallback));

            DataCache refreshOwner = this.cache;
            DataCache.TokenRefreshListener refreshListener = new DataCache.TokenRefreshListener() {};
            // The refresh date is read only when the field is null. There is no branch for a
            // present value.
            if (refreshOwner.tokenRefreshDate == null) {
                TokenRefreshStore refreshStore = TokenRefreshStore.getInstance();
                TokenRefreshDateCallback refreshCallback = new TokenRefreshDateCallback(refreshOwner, refreshListener);
                String refreshKey = CacheKeys.key("token_refresh_date");
                DiskCache.getInstance().getAsync(refreshKey, new RefreshTokenCallback(refreshStore, refreshCallback));
            }

            DataCache settingsOwner = this.cache;
            DataCache.NotificationSettingsListener settingsListener = new DataCache.NotificationSettingsListener() {};
            new StringBuilder("loadNotificationSettingsEntityFromCacheAsync: mNotificationSettingsEntity=").append(settingsOwner.notificationSettingsEntity)
                    .toString();
            NotificationSettingsEntity settingsEntity = settingsOwner.notificationSettingsEntity;
            // Settings already in memory skip the disk read entirely.
            if (settingsEntity != null) {
                String settingsMessage = "preloadWhenLaunch : loadTokenEntityFromCacheAsync loadNotificationSettingsEntityFromCacheAsync : onSuccess: notificationSettingsEntity="
                        + settingsEntity;
            } else {
                // SessionState is created on first use. The second null check inside the lock
                // stops two threads from each creating an instance.
                if (SessionState.instance == null) {
                    synchronized (SessionState.class) {
                        if (SessionState.instance == null) {
                            SessionState.instance = new SessionState();
                        }
                    }
                }
                SessionState sessionState = SessionState.instance;
                NotificationSettingsCallback settingsCallback = new NotificationSettingsCallback(settingsOwner, settingsListener);
                String settingsKey = CacheKeys.key("notification_settings_entity");
                DiskCache.getInstance().getAsync(settingsKey, new NotificationSettingsLoadCallback(sessionState, settingsCallback));
            }
        } else {
            // 令牌为空时注销
            SessionCleaner.getInstance().logout(false, true, false);
        }
    }
}
