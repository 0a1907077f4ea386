/*
 * Holds one process-wide in-memory copy of per-account values (token, personal info, version
 * numbers, view modes, flags and several maps), each backed by a FileCache entry. Loaders return
 * the field when it is set; otherwise they read the file, parse it with fastjson or a
 * number/boolean helper, and keep the result. Savers update the field first, then write the file
 * either synchronously or asynchronously, with an adapter relaying completion to the caller's
 * listener. Keys from CacheKeyBuilder.build end in the uid from the token entity, so the unscoped
 * "login_token" file must be readable before those keys resolve to the right account. The class
 * also hands out ids from the PendingDeleteIds stock and asks the server for more when the stock
 * runs low.
 */
package app.cache.disk;

import android.util.Log;
import com.selvotra.data.center.id.model.request.DeleteIdRequestBody;
import com.selvotra.data.center.id.model.request.GenerateIdListRequestBody;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.data.center.project.member.model.entity.ProjectMemberQuitEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;
import com.selvotra.data.center.user.model.entity.NotificationSettingsEntity;
import com.selvotra.data.center.user.model.entity.TokenEntity;
import com.selvotra.utils.LogUtils;

import app.cache.EdgeConfig;
import app.cache.KeyValueCallback;
import app.cache.PageSuccessCallback;
import app.data.center.DataManager;
import app.font.settings.FontSettingsHolder;
import app.group.cache.GroupCacheHolder;
import app.group.cache.SuccessCallbackAdapter;
import app.id.delete.remote.DeleteIdLoggingCallback;
import app.id.delete.remote.DeleteIdQuietCallback;
import app.id.delete.remote.DeleteIdApi;
import app.id.delete.remote.PendingDeleteIds;
import app.id.delete.remote.PendingIdConsumer;
import app.notification.store.NotificationVersionStore;
import app.personalinfo.cache.PersonalInfoCache;
import app.personalinfo.cache.PersonalInfoCallbackAdapter;
import app.project.forward.cache.ForwardCacheCallback;
import app.project.forward.cache.ForwardMapType;
import app.project.forward.cache.ForwardRecordCache;
import app.project.forward.cache.ForwardRecordMapType;
import app.project.forward.cache.ProjectVertexForwardCache;
import app.startup.AppInitializer;
import app.startup.TokenManager;
import app.user.session.AccountManager;
import app.util.AppUtils;
import app.util2.BooleanUtils;
import app.util2.CollectionUtils;
import app.util2.NumberUtils;
import app.util2.StringUtils;
import app.vertex.cache.GroupDefaultRecordListener;
import app.vertex.cache.GroupDefaultRecordStore;
import app.vertex.cache.GroupVertexVersionStore;
import app.vertex.cache.VertexCategoryResolver;
import app.vertex.cache.VersionMapLoadListener;
import app.vertex.daily.cache.DailyVertexUpdateCache;
import app.vertex.daily.cache.DailyVertexUpdateCacheCallback;
import app.vertex.daily.cache.DailyVertexUpdateMapType;
import app.vertex.follow.cache.FollowFetchCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Apart from the three ConcurrentHashMaps, fields are plain public fields with no locking, and
 * null in a field means "not read from disk yet".
 */
public class CacheManager {

    public static final String TAG = "d";

    /**
     * volatile, so the double-checked getInstance cannot publish a partly constructed object to
     * another thread.
     */
    public static volatile CacheManager instance;

    /**
     * Holds the token refresh date string; the save methods set it,
     * loadTokenRefreshDateFromCacheAsync fills it from disk, and clearTokenRefreshDateFromCache
     * and logout reset it to null.
     */
    public String cacheKey;

    /**
     * Source of the uid in every CacheKeyBuilder key; it is read lazily from the unscoped
     * "login_token" file by loadTokenEntity.
     */
    public TokenEntity tokenEntity;

    public Long notificationVersion;

    public Long groupVersion;

    public PersonalInfoEntity personalInfoEntity;

    public NotificationSettingsEntity notificationSettings;

    public Map<String, Long> categoryVersionMap;

    /**
     * Category id to version; getCategoryVersion fills it one category at a time from keys built
     * by VertexCategoryResolver.
     */
    public Map<String, Long> vertexVersionMap = new ConcurrentHashMap<>();

    public String vertexFontSpec;

    /**
     * Persisted under the scoped key "vertex_follow_version", not under a key named after this
     * field.
     */
    public Long pelbeTixVersion;

    /**
     * Null until loaded; the synchronous loader replaces a null parse with an empty
     * ConcurrentHashMap.
     */
    public Map<String, List<DailyVertexUpdateEntity>> dailyVertexUpdateMap;

    public Map<String, List<ProjectVertexForwardEntity>> projectVertexForwardMap;

    public Map<String, ProjectVertexForwardRecordEntity> projectVertexForwardRecordMap;

    public Map<String, List<ProjectMemberQuitEntity>> projectMemberQuitMap;

    /**
     * An empty map counts as "not loaded": loadGroupVertexVersionMap goes back to
     * GroupVertexVersionStore whenever it finds this map empty, so a map that really is empty is
     * re-read on each call.
     */
    public Map<String, Long> groupVertexVersionMap = new ConcurrentHashMap<>();

    /**
     * Group id to flag; a missing key means the flag has not been read for that group yet.
     */
    public Map<String, Boolean> groupDefaultVertexRecordLoaded = new ConcurrentHashMap<>();

    /**
     * Derived from the personal info configs by refreshWebSearchType, with "0" as the fallback.
     */
    public String webSearchType;

    public Integer defaultViewMode;

    /**
     * Per-page view modes for "page_home", "page_edge_valid_display" and "page_edge_user_display";
     * other page ids are kept only on disk.
     */
    public Integer homeViewMode;

    public Integer validDisplayViewMode;

    public Integer userDisplayViewMode;

    public Boolean displayOptions;

    public Boolean sortOptions;

    public Boolean filterOptions;

    /**
     * Update time per vertex key, kept under "vertex_update_map".
     */
    public Map<String, Long> vertexUpdateMap;

    public Integer unreadCount;

    /**
     * A Boolean, so null (not read) can be told apart from a stored false.
     */
    public Boolean officialEdgeListLoaded;

    public Boolean mIsolatedVertexDisplayTipsClosed;

    public Boolean updateDialogShown;


    /**
     * The first null test keeps later calls free of the lock; the second test, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static CacheManager getInstance() {
        // double-check
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Merges updateMap into the in-memory map instead of replacing it: a key present in both takes
     * the new list, other stored keys are kept, and the whole merged map is then written
     * synchronously.
     */
    public void saveDailyVertexUpdateMap(Map<String, List<DailyVertexUpdateEntity>> updateMap) {
        LogUtils.log(Log.DEBUG, TAG, "saveDailyVertexUpdateMapToCache: updateMap=" + updateMap);
        dailyVertexUpdateMap = CollectionUtils.nonNullMap(dailyVertexUpdateMap);
        dailyVertexUpdateMap.putAll(updateMap);
        DailyVertexUpdateCache.getInstance();
        String key = CacheKeyBuilder.build("daily_vertex_update_map");
        FileCache.getInstance().writeCache(key, dailyVertexUpdateMap);
    }

    /**
     * categoryId must be non-null because equals is called on it. For example, ("page_home", 2)
     * sets homeViewMode to 2 and writes "2" under EdgeConfig's "edge_view_mode" key for that page.
     * An unknown page id changes no field, but its value is still written to disk.
     */
    public void saveEdgeViewMode(String categoryId, final int viewMode, final SaveEdgeViewModeCallback listener) {
        if (categoryId.equals("page_home")) {
            homeViewMode = viewMode;
        } else if (categoryId.equals("page_edge_valid_display")) {
            validDisplayViewMode = viewMode;
        } else if (categoryId.equals("page_edge_user_display")) {
            userDisplayViewMode = viewMode;
        }
        EdgeConfig edgeConfig = EdgeConfig.getInstance();
        // The caller's listener is wrapped in SaveEdgeViewModeWrapper and then in
        // PageSuccessCallback, which is the object the asynchronous write reports to.
        EdgeConfig.SuccessListener successListener = new SaveEdgeViewModeWrapper(listener);
        String key = edgeConfig.buildKey("edge_view_mode", categoryId);
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(viewMode), new PageSuccessCallback(edgeConfig, successListener));
    }

    /**
     * The map is updated before the write is queued, so loadGroupDefaultVertexRecordLoaded returns
     * the new flag even while the write is still pending. The flag is stored as "true" or "false".
     */
    public void saveGroupDefaultVertexRecordLoaded(String groupId, boolean loaded, SaveGroupRecordedCallback listener) {
        groupDefaultVertexRecordLoaded.put(groupId, loaded);
        GroupDefaultRecordStore store = GroupDefaultRecordStore.getInstance();
        GroupDefaultRecordStore.SaveCallback saveCallback = new GroupDefaultRecordStore.SaveCallback() {

            @Override
            public void onSaved() {
                // Relays the store's onSaved to the caller; listener is captured here, so it must
                // not be null by the time the save completes.
                listener.onSuccess();
            }
        };
        String key = store.buildCacheKey("group_default_vertex_record_loaded", groupId);
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(loaded), new GroupDefaultRecordListener(store, groupId, saveCallback));
    }

    /**
     * The field is set before the asynchronous write, so loadGroupVersion returns the new value at
     * once; GroupVersionSavedCallback and SuccessCallbackAdapter carry the completion to the
     * listener.
     */
    public void saveGroupVersion(long version, SaveGroupVersionCallback listener) {
        groupVersion = version;
        GroupCacheHolder holder = GroupCacheHolder.getInstance();
        GroupCacheHolder.SuccessCallback successCallback = new GroupVersionSavedCallback(this, listener);
        String key = CacheKeyBuilder.build("group_version");
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(version), new SuccessCallbackAdapter(holder, successCallback));
    }

    /**
     * Ids are not written to a file here; each one goes through PendingIdConsumer.accept into the
     * PendingDeleteIds stock.
     */
    public void saveIdList(List<String> idList) {
        PendingDeleteIds pendingDeleteIds = PendingDeleteIds.getInstance();
        String message = "saveIdListToCache: idList=" + idList;
        if (AppUtils.isNotEmpty(idList)) {
            PendingIdConsumer consumer = new PendingIdConsumer(pendingDeleteIds);
            for (String id : idList) {
                consumer.accept(id);
            }
            PendingDeleteIds.ids.size();
        }
    }

    /**
     * The field is set before refreshWebSearchType(true) because that call reads through
     * loadPersonalInfoEntity, which returns this field when it is set. Skipping this order would
     * compute the web search type from the old entity.
     */
    public void savePersonalInfoEntity(PersonalInfoEntity entity) {
        String message = "savePersonalInfoEntityToCache: entity=" + entity;
        personalInfoEntity = entity;
        refreshWebSearchType(true);
        PersonalInfoCache.getInstance();
        String key = CacheKeyBuilder.build("personal_info_entity");
        LogUtils.log(Log.DEBUG, PersonalInfoCache.TAG, "savePersonalInfoEntityToCache: personalInfoEntity=" + entity);
        // The synchronous path passes the entity object to writeCache, whereas the asynchronous
        // variant serialises it with fastjson first.
        FileCache.getInstance().writeCache(key, entity);
    }

    public void savePersonalInfoEntityAsync(PersonalInfoEntity entity, final SavePersonalInfoCallback listener) {
        String message = "savePersonalInfoEntityToCacheAsync: entity=" + entity;
        personalInfoEntity = entity;
        refreshWebSearchType(true);
        PersonalInfoCache cache = PersonalInfoCache.getInstance();
        PersonalInfoCache.Callback2 callback = new SaveHolder(listener);
        String key = CacheKeyBuilder.build("personal_info_entity");
        LogUtils.log(Log.DEBUG, PersonalInfoCache.TAG, "savePersonalInfoEntityToCacheAsync: entity=" + entity);
        // PersonalInfoCallbackAdapter receives SaveHolder, which carries the caller's listener for
        // when the write completes.
        FileCache.getInstance().writeCacheAsync(key, com.alibaba.fastjson.JSON.toJSONString(entity), new PersonalInfoCallbackAdapter(cache, callback));
    }

    /**
     * validityDate is set to null explicitly, and the new entity replaces the in-memory one before
     * the write.
     */
    public void saveTokenEntity(String uid, String token, String nick) {
        TokenEntity tokenEntity = new TokenEntity();
        tokenEntity.uid = uid;
        tokenEntity.token = token;
        tokenEntity.validityDate = null;

        String message = "saveTokenEntityToCache: entity=" + tokenEntity;
        this.tokenEntity = tokenEntity;
        AccountManager.getInstance();
        String tokenMessage = "saveTokenEntityToCache: tokenEntity=" + tokenEntity;
        // The token goes under the fixed key "login_token" rather than a CacheKeyBuilder key,
        // because that builder takes its uid from this very entity. The synchronous write lets
        // scoped keys resolve to the new uid straight after this call.
        FileCache.getInstance().writeCache("login_token", com.alibaba.fastjson.JSON.toJSONString(tokenEntity));
    }

    /**
     * On the first call the stored JSON is parsed with the DailyVertexUpdateMapType type
     * reference. A null parse result is replaced by an empty ConcurrentHashMap, so callers get an
     * empty map instead of null, and later saves can merge into it.
     */
    public Map<String, List<DailyVertexUpdateEntity>> loadDailyVertexUpdateMap() {
        if (dailyVertexUpdateMap == null) {
            DailyVertexUpdateCache cache = DailyVertexUpdateCache.getInstance();
            String key = CacheKeyBuilder.build("daily_vertex_update_map");
            dailyVertexUpdateMap = com.alibaba.fastjson.JSON.parseObject(FileCache.getInstance().readCache(key), new DailyVertexUpdateMapType(cache));
            if (dailyVertexUpdateMap == null) {
                dailyVertexUpdateMap = new ConcurrentHashMap<>();
            }
        }
        LogUtils.log(Log.DEBUG, TAG, "loadDailyVertexUpdateMapFromCache: updateMap=" + dailyVertexUpdateMap);
        return dailyVertexUpdateMap;
    }

    /**
     * If the map is already in memory, the listener is called on the caller's thread before this
     * method returns. Otherwise DailyVertexUpdateLoadCallback stores whatever map arrives, with no
     * empty-map substitution.
     */
    public void loadDailyVertexUpdateMapAsync(final DailyVertexUpdateMapCallback listener) {
        if (dailyVertexUpdateMap != null) {
            listener.onLoaded(dailyVertexUpdateMap);
            return;
        }
        DailyVertexUpdateCache cache = DailyVertexUpdateCache.getInstance();
        DailyVertexUpdateCache.Callback cacheListener = new DailyVertexUpdateLoadCallback(this, listener);
        String key = CacheKeyBuilder.build("daily_vertex_update_map");
        FileCache.getInstance().readCacheAsync(key, new DailyVertexUpdateCacheCallback(cache, cacheListener));
    }

    /**
     * Unknown page ids return 0 without touching disk. A known page is read through
     * EdgeConfig.getViewMode only while its field is null, and the value is then kept for later
     * calls.
     */
    public Integer loadEdgeViewMode(String categoryId) {
        Integer viewMode = 0;
        if (categoryId.equals("page_home")) {
            if (homeViewMode == null) {
                homeViewMode = EdgeConfig.getInstance().getViewMode(categoryId);
            }
            viewMode = homeViewMode;
        } else if (categoryId.equals("page_edge_valid_display")) {
            if (validDisplayViewMode == null) {
                validDisplayViewMode = EdgeConfig.getInstance().getViewMode(categoryId);
            }
            viewMode = validDisplayViewMode;
        } else if (categoryId.equals("page_edge_user_display")) {
            if (userDisplayViewMode == null) {
                userDisplayViewMode = EdgeConfig.getInstance().getViewMode(categoryId);
            }
            viewMode = userDisplayViewMode;
        }
        String message = "loadEdgeViewModeFromCache: categoryId=" + categoryId + " viewMode=" + viewMode;
        return viewMode;
    }

    /**
     * Answers in three ways: an unknown page gets 0 at once, a page whose mode is in memory gets
     * it at once, and only the remaining case reads from disk.
     */
    public void loadEdgeViewModeAsync(final String categoryId, final EdgeViewModeCallback listener) {
        Integer viewMode = 0;
        if (categoryId.equals("page_home")) {
            viewMode = homeViewMode;
        } else if (categoryId.equals("page_edge_valid_display")) {
            viewMode = validDisplayViewMode;
        } else if (categoryId.equals("page_edge_user_display")) {
            viewMode = userDisplayViewMode;
        } else {
            listener.onViewModeLoaded(viewMode);
            return;
        }
        if (viewMode != null) {
            listener.onViewModeLoaded(viewMode);
            return;
        }
        EdgeConfig edgeConfig = EdgeConfig.getInstance();
        // PageModeCallback carries this manager and the page id alongside the listener, because
        // this method does not set any field itself on the asynchronous path.
        EdgeConfig.ModeListener modeListener = new PageModeCallback(this, categoryId, listener);
        String key = edgeConfig.buildKey("edge_view_mode", categoryId);
        FileCache.getInstance().readCacheAsync(key, new KeyValueCallback(edgeConfig, modeListener));
    }

    /**
     * The first lookup per group reads "true"/"false" from disk, records the group in
     * store.loadedGroups without adding duplicates, and caches the flag. For example, after
     * saveGroupDefaultVertexRecordLoaded("g1", true, l) has written "true", a load with an empty
     * map reads it back as true.
     */
    public Boolean loadGroupDefaultVertexRecordLoaded(String groupId) {
        Boolean loaded;
        loaded = groupDefaultVertexRecordLoaded.get(groupId);
        if (loaded == null) {
            GroupDefaultRecordStore store = GroupDefaultRecordStore.getInstance();
            String key = store.buildCacheKey("group_default_vertex_record_loaded", groupId);
            boolean storedLoaded = BooleanUtils.toBoolean(FileCache.getInstance().readCache(key));
            if (!store.loadedGroups.contains(groupId)) {
                store.loadedGroups.add(groupId);
            }
            loaded = storedLoaded;
            groupDefaultVertexRecordLoaded.put(groupId, loaded);
        }
        String message = "loadGroupDefaultVertexRecordLoadedFromCache: groupId=" + groupId + " loaded=" + loaded;
        return loaded;
    }

    /**
     * Read from disk only while the field is null; the parsed number is then served from memory
     * until logout or a new save.
     */
    public Long loadGroupVersion() {
        if (groupVersion == null) {
            GroupCacheHolder.getInstance();
            String key = CacheKeyBuilder.build("group_version");
            groupVersion = NumberUtils.parseLongOrZero(FileCache.getInstance().readCache(key));
        }
        String message = "loadGroupVersionFromCache: version=" + groupVersion;
        return groupVersion;
    }

    /**
     * If the in-memory map is empty, the map returned by GroupVertexVersionStore.loadVersionMap
     * becomes the field itself, replacing the ConcurrentHashMap created at construction.
     */
    public Map<String, Long> loadGroupVertexVersionMap() {
        Map<String, Long> versionMap = groupVertexVersionMap;
        if (AppUtils.isMapEmpty(versionMap)) {
            versionMap = GroupVertexVersionStore.getInstance().loadVersionMap();
            groupVertexVersionMap = versionMap;
        }
        String message = "loadGroupVertexVersionMapFromCache: versionMap=" + versionMap;
        return versionMap;
    }

    /**
     * Takes the first id in the stock's iteration order. An empty stock leaves id null, and
     * requireNonNull then throws a NullPointerException, so callers need a non-empty stock. A
     * blank id is returned without being removed.
     */
    public String takeId() {
        String id = null;
        PendingDeleteIds.getInstance();
        Set<String> ids = PendingDeleteIds.ids;
        if (AppUtils.isNotEmpty(ids)) {
            id = com.annimon.stream.Stream.of(ids)
                    .findFirst()
                    .get();
        }
        Objects.requireNonNull(id, "id should not be null!");
        if (!StringUtils.isBlank(id)) {
            PendingDeleteIds pendingIdStore = PendingDeleteIds.getInstance();
            // The removal, the single-id delete request and the refill only happen if the id is
            // still in the set.
            if (ids.contains(id)) {
                ids.remove(id);
                ArrayList<String> idList = new ArrayList<>(Arrays.asList(id));
                DeleteIdRequestBody body = new DeleteIdRequestBody();
                body.idList = idList;
                DataManager.getInstance().delete(DeleteIdApi.deleteIdUrl, body, new DeleteIdLoggingCallback(pendingIdStore));
                // Keeps the stock topped up: for example, taking one id from a stock of 100 leaves
                // 99, which is below 100 and triggers refillIdStock.
                if (ids.size() < 100) {
                    refillIdStock();
                }
            }
        }
        return id;
    }

    /**
     * The threshold is checked again here, so a direct call while 100 or more ids are held only
     * logs a warning. Below that, it asks idsUrl for 200 ids and lets DeleteIdQuietCallback handle
     * the reply.
     */
    public void refillIdStock() {
        PendingDeleteIds pendingIdStore = PendingDeleteIds.getInstance();
        if (PendingDeleteIds.ids.size() < 100) {
            GenerateIdListRequestBody body = new GenerateIdListRequestBody();
            body.count = 200;
            DataManager.getInstance().post(DeleteIdApi.idsUrl, body, new DeleteIdQuietCallback(pendingIdStore));
        } else {
            LogUtils.log(Log.WARN, PendingDeleteIds.TAG, "loadIdListAsync: id stock is sufficient!!!");
        }
    }

    /**
     * Collects the stock into a new list, so changing the returned list does not change
     * PendingDeleteIds.ids.
     */
    public List<String> getIdStockList() {
        PendingDeleteIds.getInstance();
        return com.annimon.stream.Stream.of(PendingDeleteIds.ids)
                .collect(com.annimon.stream.Collectors.toList());
    }

    /**
     * Read from disk only while the field is null; clearNotificationVersionFromCache resets the
     * field so that the next call reads the file again.
     */
    public Long getNotificationVersion() {
        if (notificationVersion == null) {
            NotificationVersionStore.getInstance();
            String key = CacheKeyBuilder.build("notification_version");
            notificationVersion = NumberUtils.parseLongOrZero(FileCache.getInstance().readCache(key));
        }
        String message = "loadNotificationVersionFromCache: mNotificationListVersion=" + notificationVersion;
        return notificationVersion;
    }

    /**
     * Reading is delegated to PersonalInfoCache.loadFromCache; if that returns null, the field
     * stays null and the next call tries again.
     */
    public PersonalInfoEntity loadPersonalInfoEntity() {
        if (personalInfoEntity == null) {
            personalInfoEntity = PersonalInfoCache.getInstance().loadFromCache();
        }
        String message = "loadPersonalInfoEntityFromCache: mPersonalInfoEntity=" + personalInfoEntity;
        return personalInfoEntity;
    }

    /**
     * Same pattern as the daily map: parse with ForwardMapType and replace a null result with an
     * empty ConcurrentHashMap.
     */
    public Map<String, List<ProjectVertexForwardEntity>> loadProjectVertexForwardMap() {
        if (projectVertexForwardMap == null) {
            ProjectVertexForwardCache cache = ProjectVertexForwardCache.getInstance();
            String json = FileCache.getInstance().readCache(CacheKeyBuilder.build("project_vertex_forward_map"));
            projectVertexForwardMap = com.alibaba.fastjson.JSON.parseObject(json, new ForwardMapType(cache));
            if (projectVertexForwardMap == null) {
                projectVertexForwardMap = new ConcurrentHashMap<>();
            }
            String message = "loadProjectVertexForwardMapFromCache: forwardMap=" + projectVertexForwardMap;
        }
        return projectVertexForwardMap;
    }

    /**
     * As with the daily map, an in-memory map is delivered synchronously; a map read from disk is
     * stored by ProjectVertexForwardLoadCallback without empty-map substitution.
     */
    public void loadProjectVertexForwardMapAsync(final ProjectVertexForwardMapCallback listener) {
        if (projectVertexForwardMap != null) {
            listener.onLoaded(projectVertexForwardMap);
        } else {
            ProjectVertexForwardCache cache = ProjectVertexForwardCache.getInstance();
            FileCache fileCache = FileCache.getInstance();
            fileCache.readCacheAsync(CacheKeyBuilder.build("project_vertex_forward_map"), new ForwardCacheCallback(cache, new ProjectVertexForwardLoadCallback(this, listener)));
        }
    }

    /**
     * Parsed with ForwardRecordMapType; a null result becomes an empty ConcurrentHashMap.
     */
    public Map<String, ProjectVertexForwardRecordEntity> loadProjectVertexForwardRecordMap() {
        if (projectVertexForwardRecordMap == null) {
            ForwardRecordCache cache = ForwardRecordCache.getInstance();
            String json = FileCache.getInstance().readCache(CacheKeyBuilder.build("project_vertex_forward_record_map"));
            projectVertexForwardRecordMap = com.alibaba.fastjson.JSON.parseObject(json, new ForwardRecordMapType(cache));
            if (projectVertexForwardRecordMap == null) {
                projectVertexForwardRecordMap = new ConcurrentHashMap<>();
            }
            String message = "loadProjectVertexForwardRecordMapFromCache: recordMap=" + projectVertexForwardRecordMap;
        }
        String message = "loadProjectVertexForwardRecordMapFromCache: recordMap=" + projectVertexForwardRecordMap;
        return projectVertexForwardRecordMap;
    }

    /**
     * If nothing can be parsed, the field stays null and every later call reads "login_token"
     * again.
     */
    public TokenEntity loadTokenEntity() {
        if (tokenEntity == null) {
            AccountManager.getInstance();
            String json = FileCache.getInstance().readCache("login_token");
            tokenEntity = com.alibaba.fastjson.JSON.parseObject(json, TokenEntity.class);
            String message = "loadTokenEntityFromCache: tokenEntity=" + tokenEntity;
        }
        return tokenEntity;
    }

    /**
     * Returns null when no token entity can be loaded.
     */
    public String getToken() {
        String token = null;
        TokenEntity tokenEntity = loadTokenEntity();
        if (tokenEntity != null) {
            token = tokenEntity.token;
        }
        return token;
    }

    /**
     * Feeds every CacheKeyBuilder key. A null uid is appended by StringBuilder as the text "null",
     * so a scope like "group_version" becomes "group_version_null" before login.
     */
    public String getUid() {
        String uid = null;
        TokenEntity tokenEntity = loadTokenEntity();
        if (tokenEntity != null) {
            uid = tokenEntity.uid;
        }
        return uid;
    }

    public Long getPelbeTixVersion() {
        if (pelbeTixVersion == null) {
            FollowFetchCallbacks.getInstance();
            String key = CacheKeyBuilder.build("vertex_follow_version");
            pelbeTixVersion = NumberUtils.parseLongOrZero(FileCache.getInstance().readCache(key));
        }
        String message = "loadPelbeTixVersionFromCache: version=" + pelbeTixVersion;
        return pelbeTixVersion;
    }

    /**
     * There are two null checks: the first reads the disk lazily, and the second falls back to
     * "vertex_font_spec_medium". That fallback stays in memory only and is not written back, so
     * disk is not read again until logout clears the field.
     */
    public String loadVertexFontSpec() {
        if (vertexFontSpec == null) {
            FontSettingsHolder.getInstance();
            vertexFontSpec = FileCache.getInstance().readCache(CacheKeyBuilder.build("vertex_font_spec"));
        }
        if (vertexFontSpec == null) {
            vertexFontSpec = "vertex_font_spec_medium";
        }
        return vertexFontSpec;
    }

    /**
     * Reads one category from disk on its first request and caches it in vertexVersionMap; later
     * calls for the same id skip the disk.
     */
    public Long getCategoryVersion(String categoryId) {
        Long version = vertexVersionMap.get(categoryId);
        if (version == null) {
            String key = VertexCategoryResolver.getInstance().buildCacheKey("vertex_version", categoryId);
            version = NumberUtils.parseLongOrZero(FileCache.getInstance().readCache(key));
            vertexVersionMap.put(categoryId, version);
        }
        String message = "loadVertexVersionFromCache: categoryId=" + categoryId + " version=" + version;
        return version;
    }

    /**
     * The asynchronous path only forwards the version to the listener; this anonymous callback
     * does not put it into vertexVersionMap.
     */
    public void loadVertexVersionAsync(final String categoryId, final VersionCallback listener) {
        Long version = vertexVersionMap.get(categoryId);
        if (version != null) {
            listener.onVersionLoaded(version);
            return;
        }
        VertexCategoryResolver resolver = VertexCategoryResolver.getInstance();
        VertexCategoryResolver.CategoryCallback categoryCallback = new VertexCategoryResolver.CategoryCallback() {

            @Override
            public void onCategoryResolved(long version) {
                listener.onVersionLoaded(version);
            }
        };
        String key = resolver.buildCacheKey("vertex_version", categoryId);
        FileCache.getInstance().readCacheAsync(key, new VersionMapLoadListener(resolver, categoryCallback));
    }

    public String getDefaultWebSearchType() {
        return refreshWebSearchType(false);
    }

    /**
     * The field is reset to "0" before the configs are read, so empty configs or a blank
     * "defaultWebSearchType" value leave "0". For example, configs {"defaultWebSearchType": "2"}
     * yield "2". With forceRefresh false, a value already set is returned unchanged.
     */
    public String refreshWebSearchType(boolean forceRefresh) {
        if (webSearchType == null || forceRefresh) {
            webSearchType = "0";
            PersonalInfoEntity personalInfoEntity = loadPersonalInfoEntity();
            if (AppUtils.isMapNotEmpty(personalInfoEntity.configs)) {
                String type = personalInfoEntity.configs.get("defaultWebSearchType");
                webSearchType = StringUtils.isBlank(type) ? webSearchType : type;
            }
        }
        return webSearchType;
    }

    /**
     * The whole remaining map is rewritten synchronously only when the group was present; removing
     * an absent group writes nothing.
     */
    public void removeGroupVertexVersion(String groupId) {
        if (groupVertexVersionMap.containsKey(groupId)) {
            groupVertexVersionMap.remove(groupId);
            GroupVertexVersionStore.getInstance();
            Map<String, Long> versionMap = groupVertexVersionMap;
            String key = CacheKeyBuilder.build("group_vertex_version_map");
            FileCache.getInstance().writeCache(key, versionMap);
        }
    }

    /**
     * A group missing from the version map counts as version 0.
     */
    public Long getGroupVertexVersion(String groupId) {
        // Goes through loadGroupVertexVersionMap, so an empty in-memory map is first reloaded from
        // the store.
        Long version = loadGroupVertexVersionMap().get(groupId);
        return version == null ? 0L : version;
    }

    /**
     * Memory is updated first; the whole map is then written asynchronously and the listener goes
     * to the write's callback.
     */
    public void forwardGroupVertexVersion(String groupId, long version, TokenCallback listener) {
        groupVertexVersionMap.put(groupId, version);
        // The live field is passed to saveVersionMap, and VersionPutCallback carries this manager
        // and the listener.
        GroupVertexVersionStore.getInstance().saveVersionMap(groupVertexVersionMap, new VersionPutCallback(this, listener));
    }

    /**
     * The memory value is set before the write, so getCategoryVersion returns the new version even
     * while the write is pending.
     */
    public void saveVertexVersionToCacheAsync(String categoryId, long version, final SaveVertexVersionCallback listener) {
        vertexVersionMap.put(categoryId, version);
        String key = VertexCategoryResolver.getInstance().buildCacheKey("vertex_version", categoryId);
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(version), new FileCache.SuccessCallback() {

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    /**
     * Drops the in-memory versions and both category files, so the next load starts from 0.
     */
    public void clearVertexVersionFromCache() {
        vertexVersionMap.clear();
        VertexCategoryResolver resolver = VertexCategoryResolver.getInstance();
        // Only these two category ids are removed from disk; a version saved under any other
        // category id stays on disk, and getCategoryVersion would read it back.
        FileCache.getInstance().removeCache(resolver.buildCacheKey("vertex_version", "vertex_category_own"));
        FileCache.getInstance().removeCache(resolver.buildCacheKey("vertex_version", "vertex_category_foreign"));
    }

    public void saveNotificationVersionToCacheAsync(long version, final SaveNotificationVersionCallback listener) {
        notificationVersion = version;
        String key = CacheKeyBuilder.build("notification_version");
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(version), new FileCache.SuccessCallback() {

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    /**
     * Clearing the field forces the next getNotificationVersion to go to disk, where the file has
     * just been removed.
     */
    public void clearNotificationVersionFromCache() {
        notificationVersion = null;
        FileCache.getInstance().removeCache(CacheKeyBuilder.build("notification_version"));
    }

    public void saveUnreadCountToCacheAsync(int count, final SaveUnreadCountCallback listener) {
        unreadCount = count;
        String key = CacheKeyBuilder.build("unread_count");
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(count), new FileCache.SuccessCallback() {

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    /**
     * Disk is read only while the field is null; nothing stored reads as false.
     */
    public boolean loadOfficialEdgeListLoadedFromCache() {
        // The stored string is converted with BooleanUtils.toBoolean and boxed into the field, so
        // unboxing on return cannot meet null.
        if (officialEdgeListLoaded == null) {
            officialEdgeListLoaded = BooleanUtils.toBoolean(FileCache.getInstance().readCache(CacheKeyBuilder.build("official_edge_list_loaded")));
        }
        return officialEdgeListLoaded;
    }

    public void saveOfficialEdgeListLoadedToCacheAsync(boolean loaded, final SaveOfficialEdgeListLoadedCallback listener) {
        officialEdgeListLoaded = loaded;
        String key = CacheKeyBuilder.build("official_edge_list_loaded");
        FileCache.getInstance().writeCacheAsync(key, String.valueOf(loaded), new FileCache.SuccessCallback() {

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    /**
     * The synchronous variant; both variants set the field before writing, so a load in between
     * already sees the new date.
     */
    public void saveTokenRefreshDateToCache(String date) {
        cacheKey = date;
        FileCache.getInstance().writeCache(CacheKeyBuilder.build("token_refresh_date"), date);
    }

    public void saveTokenRefreshDateToCacheAsync(String date, final SaveTokenRefreshDateCallback listener) {
        cacheKey = date;
        String key = CacheKeyBuilder.build("token_refresh_date");
        FileCache.getInstance().writeCacheAsync(key, date, new FileCache.SuccessCallback() {

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    /**
     * The date is kept in cacheKey (see RefreshTokenCallback). A date in memory is delivered
     * synchronously; otherwise the asynchronous read supplies it and keeps it in memory.
     */
    public void loadTokenRefreshDateFromCacheAsync(final LoadTokenRefreshDateCallback listener) {
        if (cacheKey != null) {
            listener.onSuccess(cacheKey);
            return;
        }
        FileCache.getInstance().readCacheAsync(CacheKeyBuilder.build("token_refresh_date"), new FileCache.LoadCallback() {

            @Override
            public void onLoaded(String data) {
                // The value read is kept even when it is null, in which case the next call reads
                // the disk again.
                cacheKey = data;
                listener.onSuccess(data);
            }
        });
    }

    public void clearTokenRefreshDateFromCache() {
        cacheKey = null;
        FileCache.getInstance().removeCache(CacheKeyBuilder.build("token_refresh_date"));
    }

    /**
     * Loads the token and, once it is read, preloads the other caches (see TokenPreloader).
     */
    public void preloadWhenLaunch() {
        AppInitializer.loadTokenEntity();
    }

    /**
     * Forgets the account's values held in memory, so the next reads go back to disk.
     */
    public void clearCacheWhenLogout() {
        // Only memory is reset here; files are left alone. The three ConcurrentHashMaps are
        // cleared in place instead of being replaced, so any other holder of those map objects
        // also sees them empty.
        tokenEntity = null;
        personalInfoEntity = null;
        webSearchType = null;
        notificationSettings = null;
        notificationVersion = null;
        groupVersion = null;
        pelbeTixVersion = null;
        vertexFontSpec = null;
        unreadCount = null;
        officialEdgeListLoaded = null;
        mIsolatedVertexDisplayTipsClosed = null;
        cacheKey = null;
        vertexVersionMap.clear();
        groupVertexVersionMap.clear();
        groupDefaultVertexRecordLoaded.clear();
        categoryVersionMap = null;
        dailyVertexUpdateMap = null;
        projectVertexForwardMap = null;
        projectVertexForwardRecordMap = null;
        projectMemberQuitMap = null;
        vertexUpdateMap = null;
        homeViewMode = null;
        validDisplayViewMode = null;
        userDisplayViewMode = null;
    }

    /**
     * Deletes the token file and the account's own files; must run before the token is dropped,
     * because the keys carry its uid.
     */
    public void eraseCacheWhenLogout() {
        // The 13 names below are all scoped through CacheKeyBuilder.build, so each removal targets
        // the current uid's file.
        FileCache fileCache = FileCache.getInstance();
        String[] keys = {"personal_info_entity", "notification_version", "group_version", "vertex_follow_version",
                "vertex_font_spec", "unread_count", "official_edge_list_loaded", "token_refresh_date",
                "group_vertex_version_map", "daily_vertex_update_map", "project_vertex_forward_map",
                "project_vertex_forward_record_map", "vertex_update_map"};
        for (String key : keys) {
            fileCache.removeCache(CacheKeyBuilder.build(key));
        }
        // The token file is removed last because each build call above gets its uid through
        // getUid, which falls back to this file when tokenEntity has already been cleared.
        fileCache.removeCache("login_token");
    }

    public interface ClearCallback {

        void onSuccess();
    }

    /**
     * Many of the following interfaces declare no methods and serve only as parameter or field
     * types for the adapter classes.
     */
    public interface CacheReadyCallback {
    }

    public interface SaveCallback {
    }

    public interface SaveViewModeCallback {

        void onSuccess();
    }

    public interface MapCallback {
    }

    public interface ViewModeCallback {
    }

    public interface WebSearchCallback {
    }

    public interface ConfigCallback {
    }

    public interface ResultCallback extends SettingsCallback {
    }

    public interface ListCallback {
    }

    public interface RemoveCallback {
    }

    public interface VertexCallback {
    }

    public interface PersonalInfoCallback {
    }

    public interface FontSpecCallback {
    }

    public interface TokenCallback {
    }

    public interface NotificationCallback {
    }

    /**
     * Receives the map that was in memory or that ProjectVertexForwardLoadCallback received.
     */
    public interface ProjectVertexForwardMapCallback {

        void onLoaded(Map<String, List<ProjectVertexForwardEntity>> forwardMap);
    }

    public interface ProjectVertexForwardRecordMapCallback {
    }

    public interface ProjectVertexForwardRecordEntityCallback {
    }

    public interface ForwardCallback {
    }

    public interface ViewModeLoadCallback {
    }

    /**
     * Unknown page ids are reported as 0.
     */
    public interface EdgeViewModeCallback {

        void onViewModeLoaded(int viewMode);
    }

    public interface SaveEdgeViewModeCallback {

        void onSuccess();
    }

    public interface UserDisplayCallback {
    }

    public interface SavePersonalInfoCallback {

        void onSuccess();
    }

    /**
     * Called with the cached version, or with the one read asynchronously through
     * VersionMapLoadListener.
     */
    public interface VersionCallback {

        void onVersionLoaded(long version);
    }

    public interface VertexVersionCallback {
    }

    public interface GroupCallback {
    }

    public interface SaveGroupRecordedCallback {

        void onSuccess();
    }

    public interface SaveGroupVersionCallback {

        void onSuccess();
    }

    public interface IdListCallback {
    }

    public interface MemberCallback {
    }

    public interface QuitCallback {
    }

    public interface FollowVersionCallback {
    }

    /**
     * On the disk path this receives the map exactly as DailyVertexUpdateLoadCallback got it,
     * which is not replaced when null.
     */
    public interface DailyVertexUpdateMapCallback {

        void onLoaded(Map<String, List<DailyVertexUpdateEntity>> dailyVertexUpdateMap);
    }

    public interface ForwardMapSaveCallback {
    }

    public interface ProjectVertexForwardEntityCallback {
    }
    public interface LoadListener {
    }

    public interface TipsFlagListener {
    }

    public interface FontSpecFlagListener {
    }

    public interface NotificationSettingsListener {
    }

    public interface RefreshDateListener {
    }

    public interface GroupEdgeUpdatedListener {
    }

    public interface IsolatedVertexTipsListener {
    }

    public interface VertexUpdateMapListener {
    }

    public interface CategoryListListener {
    }

    public interface SyncStatusListener {
    }

    public interface RecordCallback {
    }

    public interface ErrorCallback {
    }

    public interface ValidDisplayCallback {

        void onDisplay();
    }

    public interface EdgeListSaveListener {
    }

    public interface ForwardRecordCallback {
    }

    public interface IsolatedDisplaySyncListener {
    }

    public interface RemoteFetchListener {
    }

    public interface SettingsCallback {
    }

    public interface TokenListener {

        void onTokenLoaded(TokenEntity entity);
    }

    public interface SaveVertexVersionCallback {

        void onSuccess();
    }

    public interface SaveNotificationVersionCallback {

        void onSuccess();
    }

    public interface SaveUnreadCountCallback {

        void onSuccess();
    }

    public interface SaveOfficialEdgeListLoadedCallback {

        void onSuccess();
    }

    public interface SaveTokenRefreshDateCallback {

        void onSuccess();
    }

    /**
     * Receives cacheKey from memory or the string read from disk, which may be null.
     */
    public interface LoadTokenRefreshDateCallback {

        void onSuccess(String tokenRefreshDate);
    }

    /**
     * Hands a finished view mode write to the caller's listener (see PageSuccessCallback).
     */
    public static class SaveEdgeViewModeWrapper implements EdgeConfig.SuccessListener {

        public final SaveEdgeViewModeCallback callback;

        public SaveEdgeViewModeWrapper(SaveEdgeViewModeCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Carries the page a view mode was read for, so KeyValueCallback can remember it.
     */
    public static class PageModeCallback implements EdgeConfig.ModeListener {

        public final CacheManager cacheManager;

        public final String page;

        public final EdgeViewModeCallback callback;

        public PageModeCallback(CacheManager cacheManager, String page, EdgeViewModeCallback callback) {
            this.cacheManager = cacheManager;
            this.page = page;
            this.callback = callback;
        }
    }

    /**
     * Hands a finished personal info write to the caller's listener (see
     * PersonalInfoCallbackAdapter).
     */
    public static class SaveHolder implements PersonalInfoCache.Callback2 {

        public final SavePersonalInfoCallback personalInfoCallback;

        public SaveHolder(SavePersonalInfoCallback personalInfoCallback) {
            this.personalInfoCallback = personalInfoCallback;
        }
    }

    /**
     * Keeps the map read from disk and passes it on (see DailyVertexUpdateCacheCallback).
     */
    public static class DailyVertexUpdateLoadCallback implements DailyVertexUpdateCache.Callback {

        public final CacheManager owner;

        public final DailyVertexUpdateMapCallback listener;

        public DailyVertexUpdateLoadCallback(CacheManager owner, DailyVertexUpdateMapCallback listener) {
            this.owner = owner;
            this.listener = listener;
        }

        /**
         * The map is stored into the owner before the listener runs, so a listener that calls
         * loadDailyVertexUpdateMap gets it without a second disk read. A null listener is skipped.
         */
        public void loadDailyVertexUpdateMapFromCacheAsync(Map<String, List<DailyVertexUpdateEntity>> updateMap) {
            owner.dailyVertexUpdateMap = updateMap;
            if (listener != null) {
                listener.onLoaded(updateMap);
            }
        }
    }

    /**
     * Keeps the map read from disk and passes it on (see ForwardCacheCallback).
     */
    public static class ProjectVertexForwardLoadCallback implements ProjectVertexForwardCache.ForwardCacheListener {

        public final CacheManager owner;

        public final ProjectVertexForwardMapCallback listener;

        public ProjectVertexForwardLoadCallback(CacheManager owner, ProjectVertexForwardMapCallback listener) {
            this.owner = owner;
            this.listener = listener;
        }

        /**
         * The map is stored before notifying, as in the daily-update callback, and a null listener
         * is allowed.
         */
        public void loadProjectVertexForwardMapFromCacheAsync(Map<String, List<ProjectVertexForwardEntity>> forwardMap) {
            owner.projectVertexForwardMap = forwardMap;
            if (listener != null) {
                listener.onLoaded(forwardMap);
            }
        }
    }
}
