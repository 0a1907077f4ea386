/*
 * Builds three path-keyed tables at class initialization: the timing and cache flags of each
 * readable path, the RequestHandler that serves each read, and the ResultCallback that applies
 * each write. DataManager resolves handlers through fetcherFor and updaterFor. Both throw a
 * NullPointerException naming the path when nothing is registered, while typeFlagsFor falls back
 * to a real-time, memory-cache default. Paths are plain strings, some written inline and some
 * taken from API path classes through the constants below. The tables are filled in the static
 * block, and INSTANCE is created only after that block finishes.
 */
package app.data.center;

import com.selvotra.data.center.CacheType;
import com.selvotra.data.center.DataType;

import app.address.data.AddressBookApi;
import app.addressbook.fetch.AddressBookEntityRepository;
import app.addressbook.fetch.AddressBookListRepository;
import app.addressbook.handler.AddAddressBookHandler;
import app.addressbook.handler.BlockAddressBookHandler;
import app.addressbook.handler.DeleteAddressBookHandler;
import app.addressbook.handler.UnblockAddressBookHandler;
import app.command.cache.CommandApiPaths;
import app.command.query.CommandListFetcher;
import app.command.write.CommandAddFetcher;
import app.command.write.CommandDeleteFetcher;
import app.config.fetch.ConfigRepository;
import app.edge.fetch.EdgeDataSource;
import app.edge.fetch.EdgeListDataSource;
import app.vertex.edge.AddEdgeHandler;
import app.vertex.edge.AddEdgeListHandler;
import app.vertex.edge.MoveEdgeHandler;
import app.vertex.edge.RemoveEdgeHandler;
import app.vertex.edge.RemoveEdgeListHandler;
import app.group.GroupListCache;
import app.group.GroupRepository;
import app.group.PureGroupCache;
import app.group.cache.GroupApiPaths;
import app.id.delete.remote.DeleteIdApi;
import app.id.delete.DeleteIdManager;
import app.group.fetch.GroupDataFetcher;
import app.net.callback.ResultCallback;
import app.main.data.store.cache.notification.local.NotificationRecordCache;
import app.notification.store.NotificationApi;
import app.notification.store.NotifyApi;
import app.notification.sync.NotificationRepository;
import app.project.remote.CleanQuitMemberSync;
import app.project.remote.DeleteProjectSync;
import app.project.remote.ProjectAddSync;
import app.project.remote.QuitProjectSync;
import app.project.remote.UpdateProjectMemberListSync;
import app.project.remote.UpdateProjectNameSync;
import app.project.remote.UpdateProjectSync;
import app.request.RequestHandler;
import app.vertex.cache.VertexApiUrls;
import app.vertex.follow.cache.PelbeTixApi;
import app.vertex.follow.remote.AddPelbeTixHandler;
import app.vertex.follow.remote.DeletePelbeTixHandler;
import app.pelbetix.sync.LocalPelbeTixRepository;
import app.pelbetix.sync.RemotePelbeTixRepository;
import app.vertex.list.VertexListRepository;
import g.r.e.a.vertex.request.AddVertexListHandler;
import g.r.e.a.vertex.request.DeleteVertexHandler;
import app.main.data.store.cache.vertex.local.VertexRecordCache;
import app.module.data.local.handler.vertex.record.AddVertexRecordTask;
import app.module.data.local.handler.vertex.record.DeleteVertexRecordTask;
import app.module.data.local.handler.vertex.record.UpdateVertexRecordListTask;
import app.module.data.local.handler.vertex.record.UpdateVertexRecordTask;
import app.vertex.remote.AddVertexListService;
import app.vertex.remote.DeleteVertexService;
import app.vertex.remote.UpdateVertexService;
import app.vertex.remote.VertexRemoteService;
import app.vertex.sync.GroupVersionFetcher;
import app.vertex.sync.PureVertexRepository;
import app.vertex.sync.RealmVertexRepository;

import java.util.HashMap;
import java.util.Map;

public class DataRegistry {

    /**
     * Each constant mirrors a path held by an API path class, so registration here and callers
     * elsewhere can share one name; the string value is whatever that class holds.
     * API_VERTEX_LIST_LEGACY takes DeleteIdApi.idsUrl and is registered below as a read path, not
     * a write path.
     */
    public static final String API_VERTEX_LIST_LEGACY = DeleteIdApi.idsUrl;
    public static final String INCREMENT_OWNER_DATA_URL = VertexApiUrls.INCREMENT_OWNER_DATA_URL;
    public static final String INCREMENT_FOREIGN_DATA_URL = VertexApiUrls.INCREMENT_FOREIGN_DATA_URL;
    public static final String INCREMENT_GROUP_VERSION_URL = VertexApiUrls.INCREMENT_GROUP_VERSION_URL;
    public static final String API_VERTEX_ACCESS = CommandApiPaths.GET_URL;
    public static final String ADDRESS_BOOK_LIST_URL = AddressBookApi.LIST_URL;
    public static final String NOTIFY_INCREMENT_URL = NotifyApi.incrementPath;
    public static final String NOTIFICATION_URL = NotificationApi.NOTIFICATION_URL;
    public static final String GROUP_INCREMENT_DATA_URL = GroupApiPaths.INCREMENT_DATA;
    public static final String GROUP_GET_PROJECT_URL = GroupApiPaths.GET_PROJECT;
    public static final String GROUP_LIST_URL = GroupApiPaths.LIST_GROUP;
    public static final String ADDRESS_BOOK_REFRESH_URL = AddressBookApi.REFRESH_URL;
    public static final String VERTEX_FOLLOW_INCREMENT_URL = PelbeTixApi.INCREMENT_DATA_PATH;
    /**
     * Maps a path to one int that ORs a DataType value with a CacheType value; it is read through
     * typeFlagsFor. It holds exactly the same keys as FETCHERS, so every fetchable path has its
     * own flags.
     */
    public static final Map<String, Integer> TYPE_FLAGS;
    /**
     * Maps a path to the RequestHandler whose request, requestCached or requestRemote is called by
     * DataManager. One handler object may serve several paths.
     */
    public static final Map<String, RequestHandler> FETCHERS;
    public static final String DELETE_ID_URL = DeleteIdApi.deleteIdUrl;
    public static final String COMMAND_ADD_LIST_URL = CommandApiPaths.ADD_LIST_URL;
    public static final String COMMAND_DELETE_URL = CommandApiPaths.DELETE_URL;
    public static final String ADDRESS_BOOK_ADD_URL = AddressBookApi.ADD_URL;
    public static final String ADDRESS_BOOK_DELETE_URL = AddressBookApi.DELETE_URL;
    public static final String ADDRESS_BOOK_BLOCK_URL = AddressBookApi.ADD_TO_BLACKLIST_URL;
    public static final String ADDRESS_BOOK_UNBLOCK_URL = AddressBookApi.REMOVE_FROM_BLACKLIST_URL;
    public static final String PROJECT_ADD_URL = GroupApiPaths.ADD_PROJECT;
    public static final String PROJECT_UPDATE_MEMBERS_URL = GroupApiPaths.UPDATE_PROJECT_MEMBERS;
    public static final String PROJECT_UPDATE_NAME_URL = GroupApiPaths.UPDATE_PROJECT_NAME;
    public static final String PROJECT_UPDATE_URL = GroupApiPaths.UPDATE_PROJECT;
    public static final String PROJECT_DELETE_URL = GroupApiPaths.DELETE_PROJECT;
    public static final String PROJECT_QUIT_URL = GroupApiPaths.QUIT_PROJECT;
    public static final String PROJECT_CLEAN_QUIT_MEMBERS_URL = GroupApiPaths.CLEAN_QUIT_PROJECT_MEMBERS;
    public static final String VERTEX_FOLLOW_ADD_URL = PelbeTixApi.ADD_PATH;
    public static final String VERTEX_FOLLOW_DELETE_URL = PelbeTixApi.DELETE_PATH;
    /**
     * Maps a write path to the ResultCallback used by DataManager's update, delete and
     * updateWithCache.
     */
    public static final Map<String, ResultCallback> UPDATERS;
    
    static {
        //register data flags
        TYPE_FLAGS = new HashMap<>();
        // The four literal vertex read paths need a token, are not real time and use the database
        // cache. The same literals key the fetchers below, so both spellings must change together:
        // a mismatch leaves typeFlagsFor on its default, and fetcherFor throws.
        TYPE_FLAGS.put("api/vertex/v1/listVertex", DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put("api/vertex/v1/getEdge", DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put("api/vertex/v1/listEdge", DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put("api/vertex/v1/listVertexRecord", DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        
        // Only this entry and get_config use NON_REAL_TIME without the token requirement; every
        // other entry uses a NEED_TOKEN type. Every entry in this table uses DATABASE_CACHE.
        TYPE_FLAGS.put(API_VERTEX_LIST_LEGACY, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        // If two path constants hold the same string, HashMap keeps only the value from the later
        // put, in this table and in the two below.
        TYPE_FLAGS.put(INCREMENT_OWNER_DATA_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(INCREMENT_FOREIGN_DATA_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(INCREMENT_GROUP_VERSION_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(API_VERTEX_ACCESS, DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(ADDRESS_BOOK_LIST_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        // get_config is an internal key rather than an api/ path. The same literal keys
        // ConfigRepository in FETCHERS.
        TYPE_FLAGS.put("get_config", DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(NOTIFY_INCREMENT_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(NOTIFICATION_URL, DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put("api/vertex/v1/listVertexHistory", DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(GROUP_INCREMENT_DATA_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(GROUP_GET_PROJECT_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(GROUP_LIST_URL, DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(ADDRESS_BOOK_REFRESH_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put(VERTEX_FOLLOW_INCREMENT_URL, DataType.REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());
        TYPE_FLAGS.put("api/vertex_follow/v1/listPelbeTix", DataType.NON_REAL_TIME_NEED_TOKEN.getType() | CacheType.DATABASE_CACHE.getType());

        //register data fetchers
        FETCHERS = new HashMap<>();
        // These four handlers are created here through their public static instance fields, with
        // double-checked locking. A handler already made elsewhere is reused, and code that reads
        // that field later gets the same object that is registered. The remaining handlers come
        // from their getInstance methods.
        if (RealmVertexRepository.instance == null) {
            synchronized (RealmVertexRepository.class) {
                if (RealmVertexRepository.instance == null) {
                    RealmVertexRepository.instance = new RealmVertexRepository();
                }
            }
        }
        FETCHERS.put("api/vertex/v1/listVertex", RealmVertexRepository.instance);
        if (EdgeDataSource.instance == null) {
            synchronized (EdgeDataSource.class) {
                if (EdgeDataSource.instance == null) {
                    EdgeDataSource.instance = new EdgeDataSource();
                }
            }
        }
        FETCHERS.put("api/vertex/v1/getEdge", EdgeDataSource.instance);
        if (EdgeListDataSource.instance == null) {
            synchronized (EdgeListDataSource.class) {
                if (EdgeListDataSource.instance == null) {
                    EdgeListDataSource.instance = new EdgeListDataSource();
                }
            }
        }
        FETCHERS.put("api/vertex/v1/listEdge", EdgeListDataSource.instance);
        if (VertexRecordCache.instance == null) {
            synchronized (VertexRecordCache.class) {
                if (VertexRecordCache.instance == null) {
                    VertexRecordCache.instance = new VertexRecordCache();
                }
            }
        }
        FETCHERS.put("api/vertex/v1/listVertexRecord", VertexRecordCache.instance);

        FETCHERS.put(API_VERTEX_LIST_LEGACY, GroupDataFetcher.getInstance());
        // The owner and foreign increment paths share one PureVertexRepository, which still
        // receives the exact path as requestId on each call.
        FETCHERS.put(INCREMENT_OWNER_DATA_URL, PureVertexRepository.getInstance());
        FETCHERS.put(INCREMENT_FOREIGN_DATA_URL, PureVertexRepository.getInstance());
        FETCHERS.put(INCREMENT_GROUP_VERSION_URL, GroupVersionFetcher.getInstance());
        FETCHERS.put(API_VERTEX_ACCESS, CommandListFetcher.getInstance());
        FETCHERS.put(ADDRESS_BOOK_LIST_URL, AddressBookListRepository.getInstance());
        FETCHERS.put("get_config", ConfigRepository.getInstance());
        FETCHERS.put(NOTIFY_INCREMENT_URL, NotificationRepository.getInstance());
        FETCHERS.put(NOTIFICATION_URL, NotificationRecordCache.getInstance());
        FETCHERS.put("api/vertex/v1/listVertexHistory", VertexListRepository.getInstance());
        FETCHERS.put(GROUP_INCREMENT_DATA_URL, PureGroupCache.getInstance());
        FETCHERS.put(GROUP_GET_PROJECT_URL, GroupRepository.getInstance());
        FETCHERS.put(GROUP_LIST_URL, GroupListCache.getInstance());
        FETCHERS.put(ADDRESS_BOOK_REFRESH_URL, AddressBookEntityRepository.getInstance());
        FETCHERS.put(VERTEX_FOLLOW_INCREMENT_URL, RemotePelbeTixRepository.getInstance());
        FETCHERS.put("api/vertex_follow/v1/listPelbeTix", LocalPelbeTixRepository.getInstance());

        //register data updaters
        UPDATERS = new HashMap<>();
        // The literal updater paths below have no TYPE_FLAGS entry, so typeFlagsFor reports the
        // default for them.
        UPDATERS.put("api/vertex/v1/addVertex", VertexRemoteService.getInstance());
        UPDATERS.put("api/vertex/v1/addVertexList", AddVertexListService.getInstance());
        UPDATERS.put("api/vertex/v1/addEdge", AddEdgeHandler.getInstance());
        UPDATERS.put("api/vertex/v1/addEdgeList", AddEdgeListHandler.getInstance());
        UPDATERS.put("api/vertex/v1/addVertexRecord", AddVertexRecordTask.getInstance());
        UPDATERS.put("api/vertex/v1/updateVertex", UpdateVertexService.getInstance());
        UPDATERS.put("api/vertex/v1/updateVertexRecord", UpdateVertexRecordTask.getInstance());
        UPDATERS.put("api/vertex/v1/deleteVertexRecord", DeleteVertexRecordTask.getInstance());
        UPDATERS.put("api/vertex/v1/updateVertexRecordList", UpdateVertexRecordListTask.getInstance());
        UPDATERS.put("api/vertex/v1/removeEdge", RemoveEdgeHandler.getInstance());
        UPDATERS.put("api/vertex/v1/removeEdgeList", RemoveEdgeListHandler.getInstance());
        UPDATERS.put("api/vertex/v1/moveEdges", MoveEdgeHandler.getInstance());
        UPDATERS.put("api/vertex/v1/deleteVertex", DeleteVertexService.getInstance());

        // These updaters are keyed by constants from the API path classes, so a changed constant
        // value moves the registration with it.
        UPDATERS.put(DELETE_ID_URL, DeleteIdManager.getInstance());
        UPDATERS.put(COMMAND_ADD_LIST_URL, CommandAddFetcher.getInstance());
        UPDATERS.put(COMMAND_DELETE_URL, CommandDeleteFetcher.getInstance());
        UPDATERS.put(ADDRESS_BOOK_ADD_URL, AddAddressBookHandler.getInstance());
        UPDATERS.put(ADDRESS_BOOK_DELETE_URL, DeleteAddressBookHandler.getInstance());
        UPDATERS.put(ADDRESS_BOOK_BLOCK_URL, BlockAddressBookHandler.getInstance());
        UPDATERS.put(ADDRESS_BOOK_UNBLOCK_URL, UnblockAddressBookHandler.getInstance());
        UPDATERS.put("api/vertex/v1/addVertexHistoryList", AddVertexListHandler.getInstance());
        UPDATERS.put("api/vertex/v1/deleteVertexHistory", DeleteVertexHandler.getInstance());
        UPDATERS.put(PROJECT_ADD_URL, ProjectAddSync.getInstance());
        UPDATERS.put(PROJECT_UPDATE_MEMBERS_URL, UpdateProjectMemberListSync.getInstance());
        UPDATERS.put(PROJECT_UPDATE_NAME_URL, UpdateProjectNameSync.getInstance());
        UPDATERS.put(PROJECT_UPDATE_URL, UpdateProjectSync.getInstance());
        UPDATERS.put(PROJECT_DELETE_URL, DeleteProjectSync.getInstance());
        UPDATERS.put(PROJECT_QUIT_URL, QuitProjectSync.getInstance());
        UPDATERS.put(PROJECT_CLEAN_QUIT_MEMBERS_URL, CleanQuitMemberSync.getInstance());
        UPDATERS.put(VERTEX_FOLLOW_ADD_URL, AddPelbeTixHandler.getInstance());
        UPDATERS.put(VERTEX_FOLLOW_DELETE_URL, DeletePelbeTixHandler.getInstance());
    }
    
    /**
     * Declared after the static block, so it is created only after all three tables are filled.
     * Instances hold no state, and every lookup is static.
     */
    public static final DataRegistry INSTANCE = new DataRegistry();

    /**
     * Returns the eagerly created INSTANCE. DataManager calls this only as a non-null check before
     * the static lookups.
     */
    public static DataRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the path up exactly as given, with no trimming or normalizing: "get_config" finds
     * ConfigRepository, but " get_config" throws. A null path also throws, because no null key is
     * registered. The explicit exception carries the path, so a missing registration fails at
     * lookup rather than at first use.
     */
    public static RequestHandler fetcherFor(String path) {
        RequestHandler handler = FETCHERS.get(path);
        if (handler == null) {
            throw new NullPointerException("The corresponding DataFetcher must be registered for url \"" + path + "\" first!");
        }

        return handler;
    }
    
    /**
     * Missing paths, including null, get REAL_TIME | MEMORY_CACHE. For example,
     * typeFlagsFor(NOTIFICATION_URL) gives NON_REAL_TIME_NEED_TOKEN | DATABASE_CACHE, while
     * typeFlagsFor("api/vertex/v1/addVertex") gives the default. Every registered entry carries
     * DATABASE_CACHE, so MEMORY_CACHE only ever comes from this fallback.
     */
    public static int typeFlagsFor(String path) {
        Integer flag = TYPE_FLAGS.get(path);
        return flag == null ? DataType.REAL_TIME.getType() | CacheType.MEMORY_CACHE.getType() : flag;
    }

    /**
     * Follows the same exact-match, throw-on-missing rule as fetcherFor, applied to UPDATERS.
     */
    public static ResultCallback updaterFor(String subject) {
        ResultCallback updater = UPDATERS.get(subject);
        if (updater == null) {
            throw new NullPointerException("The corresponding DataUpdater must be registered for subject \"" + subject + "\" first!");
        }

        return updater;
    }
    
}
