/*
 * Runs the launch preload after the token read from disk: with a token it requests the remote
 * command list and starts asynchronous cache reads for many CacheManager fields, and with null it
 * logs the session out. Most entries share one shape: if the CacheManager field is already in
 * memory nothing is read, otherwise a singleton store and an adapter pairing the cache with a
 * listener go into a store callback, which FileCache.readCacheAsync gets with a key from
 * CacheKeyBuilder.build. Some entries call CacheManager load methods instead. All reads start back
 * to back and nothing here waits for or orders their completion.
 */
package app.cache.disk;

import com.selvotra.data.center.command.model.request.GetCommandListRequestBody;
import com.selvotra.data.center.project.member.model.entity.ProjectMemberQuitEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;
import com.selvotra.data.center.user.model.entity.NotificationSettingsEntity;
import com.selvotra.data.center.user.model.entity.TokenEntity;

import app.data.center.DataManager;
import app.command.cache.CommandApiPaths;
import app.command.cache.CommandCache;
import app.command.cache.CommandListLoadCallback;
import app.group.cache.GroupCacheHolder;
import app.group.cache.TimestampCallbackAdapter;
import app.cache.callback.LocalResultCallback;
import app.cache.callback.UnreadRefresher;
import app.notification.manager.UnreadBadgeManager;
import app.notification.store.FetchVersionCallback;
import app.notification.store.NotificationVersionStore;
import app.project.forward.cache.ForwardRecordCache;
import app.project.forward.cache.ForwardRecordCacheCallback;
import app.group.member.QuitMapLoadCallback;
import app.group.member.QuitMemberCache;
import app.startup.LoginErrorListener;
import app.startup.TokenManager;
import app.user.session.AuthManager;
import app.user.session.RefreshTokenCallback;
import app.user.session.SessionCleaner;
import app.user.session.SessionState;
import app.share.cache.EdgeUpdateCache;
import app.share.cache.EdgeUpdateLoadCallback;
import app.vertex.follow.cache.FetchRemoteTimeListener;
import app.vertex.follow.cache.FollowFetchCallbacks;
import app.font.settings.FontNameCallbackImpl;
import app.font.settings.FontSettingsHolder;
import app.vertex.cache.GroupDefaultRecordMapListener;
import app.vertex.cache.GroupDefaultRecordStore;
import app.vertex.cache.TipsClosedFlagCallback;
import app.vertex.cache.OfficialEdgeListFlagCallback;
import app.vertex.cache.ExportListenerHolder;
import app.vertex.cache.GroupVertexVersionMapListener;
import app.vertex.cache.GroupVertexVersionStore;
import app.vertex.cache.SyncListenerHolder;
import app.vertex.cache.VertexUpdateMapCacheListener;
import app.vertex.cache.VertexUpdateMapStore;
import app.util2.CollectionUtils;

import java.util.List;
import java.util.Map;

/**
 * Token 缓存加载完成后，预加载其余本地缓存
 */
public class TokenPreloader implements CacheManager.TokenListener {
    /**
     * Every per-entry owner variable in onTokenLoaded aliases this one instance, so each adapter
     * is given the same CacheManager whose field was just checked.
     */
    public final CacheManager cache;

    /**
     * Holds the CacheManager whose in-memory fields decide which disk reads onTokenLoaded starts.
     */
    public TokenPreloader(CacheManager dataCache) {
        cache = dataCache;
    }

    /**
     * Receives the token read from disk; a null entity means no stored token and leads to logout,
     * while any non-null entity starts every preload below whatever its contents.
     */
    @Override
    public void onTokenLoaded(TokenEntity entity) {
        String message = "preloadWhenLaunch : loadTokenEntityFromCacheAsync : onSuccess: entity=" + entity;
        // Only the token's presence is tested here; none of its fields are read by this method.
        if (entity != null) {
            // 拉取云端指令
            CommandCache commandCache = CommandCache.getInstance();
            // The command list request is sent before any disk read is started, and
            // CommandListLoadCallback gets the response together with the CommandCache singleton.
            GetCommandListRequestBody body = new GetCommandListRequestBody();
            // The owner uid comes from the CacheManager singleton, not from the injected cache field.
            body.owner = CacheManager.getInstance().getUid();
            DataManager.getInstance().request(CommandApiPaths.GET_URL, body, new CommandListLoadCallback(commandCache));

            // The own and foreign category versions are loaded separately by key name through
            // CacheManager rather than by a direct FileCache read.
            this.cache.loadVertexVersionAsync("vertex_category_own", new CacheManager.VersionCallback() {
                @Override
                public void onVersionLoaded(long version) {
                }
            });
            this.cache.loadVertexVersionAsync("vertex_category_foreign", new CacheManager.VersionCallback() {
                @Override
                public void onVersionLoaded(long version) {
                }
            });
            // View modes are loaded for three pages by page key: home, valid edge display and user
            // edge display, each through CacheManager's own load method.
            this.cache.loadEdgeViewModeAsync("page_home", new CacheManager.EdgeViewModeCallback() {
                @Override
                public void onViewModeLoaded(int viewMode) {
                }
            });
            this.cache.loadEdgeViewModeAsync("page_edge_valid_display", new CacheManager.EdgeViewModeCallback() {
                @Override
                public void onViewModeLoaded(int viewMode) {
                }
            });
            this.cache.loadEdgeViewModeAsync("page_edge_user_display", new CacheManager.EdgeViewModeCallback() {
                @Override
                public void onViewModeLoaded(int viewMode) {
                }
            });

            CacheManager notificationOwner = this.cache;
            CacheManager.VertexVersionCallback notificationVersionEvent = new CacheManager.VertexVersionCallback() {};
            // Only null counts as not loaded: a stored version of 0 is non-null, so it skips the
            // disk read just like any other value.
            Long notificationVersion = notificationOwner.notificationVersion;
            if (notificationVersion != null) {
                notificationVersion.longValue();
            } else {
                NotificationVersionStore versionStore = NotificationVersionStore.getInstance();
                // ListCallbackAdapter ties the owning cache to the version event listener, and
                // FetchVersionCallback gets it together with the NotificationVersionStore
                // singleton.
                ListCallbackAdapter versionCallback = new ListCallbackAdapter(notificationOwner, notificationVersionEvent);
                // Most entries build their FileCache key with CacheKeyBuilder.build from a logical
                // name; the update dialog entry is the one that uses another builder.
                String key = CacheKeyBuilder.build("notification_version");
                FileCache.getInstance().readCacheAsync(key, new FetchVersionCallback(versionStore, versionCallback));
            }

            CacheManager fontOwner = this.cache;
            CacheManager.LoadListener fontSpecEvent = new CacheListeners.LoadListenerImpl();
            // This entry tests the field directly and has no else branch, so a font spec already
            // in memory starts nothing.
            if (fontOwner.vertexFontSpec == null) {
                FontSettingsHolder fontSettings = FontSettingsHolder.getInstance();
                // CacheOwnerCallback pairs the owner with the LoadListenerImpl event, and
                // FontNameCallbackImpl gets it with the FontSettingsHolder singleton.
                CacheOwnerCallback fontSpecCallback = new CacheOwnerCallback(fontOwner, fontSpecEvent);
                String key = CacheKeyBuilder.build("vertex_font_spec");
                FileCache.getInstance().readCacheAsync(key, new FontNameCallbackImpl(fontSettings, fontSpecCallback));
            }

            CacheManager unreadOwner = this.cache;
            // The updater is built before the check but is only passed on in the miss branch,
            // inside UnreadRefreshAdapter.
            WebSearchCallbackAdapter unreadUpdater = new WebSearchCallbackAdapter(unreadOwner);
            Integer unreadCount = unreadOwner.unreadCount;
            // This is the one entry that acts on an in-memory hit: a cached count of 3 updates the
            // badge to 3 right away, with no disk read.
            if (unreadCount != null) {
                // Unboxing happens only after the null check above, so it cannot throw
                // NullPointerException here.
                int count = unreadCount;
                UnreadBadgeManager.getInstance().update(count, false, true);
            } else {
                UnreadRefresher unreadStore = UnreadRefresher.getInstance();
                // On a miss, UnreadRefreshAdapter links the owner and updater, and
                // LocalResultCallback gets it with the UnreadRefresher singleton for the
                // unread_count read.
                UnreadRefreshAdapter unreadCallback = new UnreadRefreshAdapter(unreadOwner, unreadUpdater);
                String key = CacheKeyBuilder.build("unread_count");
                FileCache.getInstance().readCacheAsync(key, new LocalResultCallback(unreadStore, unreadCallback));
            }

            CacheManager officialOwner = this.cache;
            CacheManager.FontSpecFlagListener officialEdgeListEvent = new OwnedCallback();
            Boolean officialLoaded = officialOwner.officialEdgeListLoaded;
            // Boolean.FALSE counts as loaded just like TRUE; only null starts the read of the
            // official edge list flag.
            if (officialLoaded != null) {
                officialLoaded.booleanValue();
            } else {
                ExportListenerHolder officialStore = ExportListenerHolder.getInstance();
                // The adapter pairs the owner with the OwnedCallback listener, and
                // OfficialEdgeListFlagCallback gets it with the ExportListenerHolder singleton.
                VertexFontSpecCallback officialCallback = new VertexFontSpecCallback(officialOwner, officialEdgeListEvent);
                String key = CacheKeyBuilder.build("official_edge_list_loaded");
                FileCache.getInstance().readCacheAsync(key, new OfficialEdgeListFlagCallback(officialStore, officialCallback));
            }

            CacheManager tipsOwner = this.cache;
            CacheManager.IsolatedVertexTipsListener tipsListener = new CacheManager.IsolatedVertexTipsListener() {};
            Boolean tipsClosed = tipsOwner.mIsolatedVertexDisplayTipsClosed;
            // As with the other flags, a closed flag of false is still a loaded value and skips
            // the read.
            if (tipsClosed != null) {
                tipsClosed.booleanValue();
            } else {
                SyncListenerHolder tipsStore = SyncListenerHolder.getInstance();
                IsolatedVertexTipsCallback tipsCallback = new IsolatedVertexTipsCallback(tipsOwner, tipsListener);
                String key = CacheKeyBuilder.build("isolated_vertex_display_tips_closed");
                // Two wrappers nest here: VertexTipsCallback wraps IsolatedVertexTipsCallback,
                // which holds the owner and listener, and TipsClosedFlagCallback gets the outer
                // wrapper with the SyncListenerHolder singleton.
                FileCache.getInstance().readCacheAsync(key, new TipsClosedFlagCallback(tipsStore, new VertexTipsCallback(tipsOwner, tipsCallback)));
            }

            CacheManager dialogOwner = this.cache;
            // The listener is an anonymous PreloadCallback, the ViewModeCallback subtype declared
            // at the end of this class.
            CacheManager.ViewModeCallback dialogListener = new PreloadCallback() {};
            Boolean dialogShown = dialogOwner.updateDialogShown;
            if (dialogShown != null) {
                dialogShown.booleanValue();
            } else {
                TokenManager dialogPrefs = TokenManager.getInstance();
                TokenLoadCallbackAdapter dialogCallback = new TokenLoadCallbackAdapter(dialogOwner, dialogListener);
                // This key is built by TokenManager.buildKey, not by CacheKeyBuilder.build like the
                // other entries.
                String key = dialogPrefs.buildKey("update_dialog_shown");
                // LoginErrorListener gets the same TokenManager instance that built the key, plus
                // the adapter linking owner and listener.
                FileCache.getInstance().readCacheAsync(key, new LoginErrorListener(dialogPrefs, dialogCallback));
            }

            CacheManager groupOwner = this.cache;
            // GroupIdListCallback is the listener; ResultCallbackAdapter links it with the owner
            // before TimestampCallbackAdapter wraps both with the GroupCacheHolder singleton.
            CacheManager.IdListCallback groupVersionListener = new GroupIdListCallback();
            Long groupVersion = groupOwner.groupVersion;
            if (groupVersion != null) {
                groupVersion.longValue();
            } else {
                GroupCacheHolder groupStore = GroupCacheHolder.getInstance();
                ResultCallbackAdapter groupCallback = new ResultCallbackAdapter(groupOwner, groupVersionListener);
                String key = CacheKeyBuilder.build("group_version");
                FileCache.getInstance().readCacheAsync(key, new TimestampCallbackAdapter(groupStore, groupCallback));
            }

            CacheManager followOwner = this.cache;
            CacheManager.FollowVersionCallback followListener = new CacheManager.FollowVersionCallback() {};
            // The pelbeTixVersion field is the in-memory value checked before the
            // vertex_follow_version read; null alone starts it.
            Long followVersion = followOwner.pelbeTixVersion;
            if (followVersion != null) {
                followVersion.longValue();
            } else {
                FollowFetchCallbacks followStore = FollowFetchCallbacks.getInstance();
                // FetchHolder pairs the owner with the follow version listener, and
                // FetchRemoteTimeListener gets it with the FollowFetchCallbacks singleton.
                FetchHolder followCallback = new FetchHolder(followOwner, followListener);
                String key = CacheKeyBuilder.build("vertex_follow_version");
                FileCache.getInstance().readCacheAsync(key, new FetchRemoteTimeListener(followStore, followCallback));
            }

            CacheManager versionMapOwner = this.cache;
            CacheManager.MemberCallback versionMapListener = new CacheManager.MemberCallback() {};
            Map<String, Long> groupVertexVersionMap = versionMapOwner.groupVertexVersionMap;
            // These two maps are tested with CollectionUtils.isNotEmpty instead of a null test;
            // every other map entry below treats any non-null map, even one with no keys, as
            // already loaded.
            if (CollectionUtils.isNotEmpty(groupVertexVersionMap)) {
                groupVertexVersionMap.size();
            } else {
                GroupVertexVersionStore versionMapStore = GroupVertexVersionStore.getInstance();
                // VersionMapLoadCallbackAdapter pairs the owner with the member listener, and
                // GroupVertexVersionMapListener gets it with the GroupVertexVersionStore
                // singleton.
                VersionMapLoadCallbackAdapter versionMapCallback = new VersionMapLoadCallbackAdapter(versionMapOwner, versionMapListener);
                String key = CacheKeyBuilder.build("group_vertex_version_map");
                FileCache.getInstance().readCacheAsync(key, new GroupVertexVersionMapListener(versionMapStore, versionMapCallback));
            }

            CacheManager recordOwner = this.cache;
            CacheManager.ForwardCallback recordListener = new CacheManager.ForwardCallback() {};
            Map<String, Boolean> recordLoadedMap = recordOwner.groupDefaultVertexRecordLoaded;
            if (CollectionUtils.isNotEmpty(recordLoadedMap)) {
                recordLoadedMap.size();
            } else {
                GroupDefaultRecordStore recordStore = GroupDefaultRecordStore.getInstance();
                // GroupLoadCallbackAdapter pairs the owner with the forward listener, and
                // GroupDefaultRecordMapListener gets it with the GroupDefaultRecordStore
                // singleton.
                GroupLoadCallbackAdapter recordCallback = new GroupLoadCallbackAdapter(recordOwner, recordListener);
                String key = CacheKeyBuilder.build("group_default_vertex_record_loaded_map");
                FileCache.getInstance().readCacheAsync(key, new GroupDefaultRecordMapListener(recordStore, recordCallback));
            }

            CacheManager forwardOwner = this.cache;
            CacheManager.RecordCallback forwardListener = new CacheManager.RecordCallback() {};
            Map<String, ProjectVertexForwardRecordEntity> forwardRecordMap = forwardOwner.projectVertexForwardRecordMap;
            // A non-null map of size 0 counts as loaded here, so an empty forward record map is
            // not read again while the field stays set.
            if (forwardRecordMap != null) {
                forwardRecordMap.size();
            } else {
                ForwardRecordCache forwardStore = ForwardRecordCache.getInstance();
                // RecordLoadCallback pairs the owner with the record listener, and
                // ForwardRecordCacheCallback gets it with the ForwardRecordCache singleton.
                RecordLoadCallback forwardCallback = new RecordLoadCallback(forwardOwner, forwardListener);
                String key = CacheKeyBuilder.build("project_vertex_forward_record_map");
                FileCache.getInstance().readCacheAsync(key, new ForwardRecordCacheCallback(forwardStore, forwardCallback));
            }

            // The forward and daily-update maps are always requested through CacheManager itself,
            // with no in-memory check at this level.
            this.cache.loadProjectVertexForwardMapAsync(new CacheManager.ProjectVertexForwardMapCallback() {
                @Override
                public void onLoaded(Map<String, List<ProjectVertexForwardEntity>> pairs) {
                    pairs.size();
                }
            });
            this.cache.loadDailyVertexUpdateMapAsync(new CacheManager.DailyVertexUpdateMapCallback() {
                @Override
                public void onLoaded(Map<String, List<DailyVertexUpdateEntity>> updates) {
                    updates.size();
                }
            });

            CacheManager quitOwner = this.cache;
            CacheManager.ErrorCallback quitListener = new CacheManager.ErrorCallback() {};
            Map<String, List<ProjectMemberQuitEntity>> memberQuitMap = quitOwner.projectMemberQuitMap;
            // Same null rule as the forward record map: any non-null quit map, empty or not, skips
            // the read.
            if (memberQuitMap != null) {
                memberQuitMap.size();
            } else {
                QuitMemberCache quitStore = QuitMemberCache.getInstance();
                // Callback2Adapter pairs the owner with the ErrorCallback listener, and
                // QuitMapLoadCallback gets it with the QuitMemberCache singleton.
                Callback2Adapter quitCallback = new Callback2Adapter(quitOwner, quitListener);
                String key = CacheKeyBuilder.build("project_member_quit_map");
                FileCache.getInstance().readCacheAsync(key, new QuitMapLoadCallback(quitStore, quitCallback));
            }

            CacheManager updateOwner = this.cache;
            CacheManager.VertexUpdateMapListener updateListener = new CacheManager.VertexUpdateMapListener() {};
            Map<String, Long> vertexUpdateMap = updateOwner.vertexUpdateMap;
            // On a miss, VertexUpdateMapCallback.onMapLoaded stores the disk result into this same
            // vertexUpdateMap field, so a later check finds it set and starts no read.
            if (vertexUpdateMap != null) {
                vertexUpdateMap.size();
            } else {
                VertexUpdateMapStore updateStore = VertexUpdateMapStore.getInstance();
                VertexUpdateMapCallback updateCallback = new VertexUpdateMapCallback(updateOwner, updateListener);
                String key = CacheKeyBuilder.build("vertex_update_map");
                FileCache.getInstance().readCacheAsync(key, new VertexUpdateMapCacheListener(updateStore, updateCallback));
            }

            // No in-memory field is checked for group_edge_updated, so this disk read starts for
            // every non-null token.
            CacheManager edgeOwner = this.cache;
            CacheManager.GroupEdgeUpdatedListener edgeListener = new SyncListenerImpl();
            EdgeUpdateCache edgeCache = EdgeUpdateCache.getInstance();
            // GroupEdgeCallback keeps only the SyncListenerImpl listener; EdgeUpdateLoadCallback
            // gets it with the EdgeUpdateCache singleton.
            GroupEdgeCallback edgeCallback = new GroupEdgeCallback(edgeOwner, edgeListener);
            String edgeKey = CacheKeyBuilder.build("group_edge_updated");
            FileCache.getInstance().readCacheAsync(edgeKey, new EdgeUpdateLoadCallback(edgeCache, edgeCallback));

            CacheManager refreshOwner = this.cache;
            CacheManager.RefreshDateListener refreshListener = new RefreshDateHandler();
            // The guard for the token refresh date is the cacheKey field: only a null cacheKey
            // starts the read, and there is no branch for the loaded case.
            if (refreshOwner.cacheKey == null) {
                AuthManager refreshStore = AuthManager.getInstance();
                // IdCallbackAdapter pairs the owner with RefreshDateHandler, and
                // RefreshTokenCallback gets it with the AuthManager singleton.
                IdCallbackAdapter refreshCallback = new IdCallbackAdapter(refreshOwner, refreshListener);
                String refreshKey = CacheKeyBuilder.build("token_refresh_date");
                FileCache.getInstance().readCacheAsync(refreshKey, new RefreshTokenCallback(refreshStore, refreshCallback));
            }

            CacheManager settingsOwner = this.cache;
            CacheManager.NotificationSettingsListener settingsListener = new NotificationSettingsHandler();
            new StringBuilder("loadNotificationSettingsEntityFromCacheAsync: mNotificationSettingsEntity=").append(settingsOwner.notificationSettings)
                    .toString();
            NotificationSettingsEntity settingsEntity = settingsOwner.notificationSettings;
            // A settings entity already in memory only builds a message string; the disk read is
            // skipped.
            if (settingsEntity != null) {
                String settingsMessage = "preloadWhenLaunch : loadTokenEntityFromCacheAsync loadNotificationSettingsEntityFromCacheAsync : onSuccess: notificationSettingsEntity="
                        + settingsEntity;
            } else {
                // SessionState.instance is created lazily with double-checked locking: the outer
                // test avoids the lock once it is set, and the inner test under the class lock
                // keeps two threads from each creating an instance.
                if (SessionState.instance == null) {
                    synchronized (SessionState.class) {
                        if (SessionState.instance == null) {
                            SessionState.instance = new SessionState();
                        }
                    }
                }
                SessionState sessionState = SessionState.instance;
                // ConfigCallbackAdapter pairs the owner with NotificationSettingsHandler before
                // the session callback wraps it.
                ConfigCallbackAdapter settingsCallback = new ConfigCallbackAdapter(settingsOwner, settingsListener);
                String settingsKey = CacheKeyBuilder.build("notification_settings_entity");
                // The fully qualified name selects app.user.session.NotificationSettingsCallback,
                // a different class from the NotificationSettingsCallback in this package, and it
                // gets the SessionState instance.
                FileCache.getInstance().readCacheAsync(settingsKey, new app.user.session.NotificationSettingsCallback(sessionState, settingsCallback));
            }
        } else {
            // 令牌为空时注销
            SessionCleaner.getInstance().logout(false, true, false);
        }
    }

    /**
     * Listener of the update dialog flag read at launch (see LoginErrorListener).
     */
    public interface PreloadCallback extends CacheManager.ViewModeCallback {
    }

    /**
     * Listener of the token refresh date read at launch (see RefreshTokenCallback).
     */
    public static class RefreshDateHandler implements CacheManager.RefreshDateListener {
    }

    /**
     * Listener of the notification settings read at launch (see
     * app.user.session.NotificationSettingsCallback).
     */
    public static class NotificationSettingsHandler implements CacheManager.NotificationSettingsListener {
    }
}
