/*
 * Builds, at class load, three lookup tables keyed by exact relative url strings: flags combining
 * a DataType and a CacheType per fetch url, a data fetcher per fetch url, and a data updater per
 * update subject. getDataType answers unknown urls with a default, while getDataFetcher and
 * getDataUpdater hand a missing entry to CheckUtils with a message naming the key.
 * registerDataFetcher and registerDataUpdater add to or replace entries in the same maps after
 * load, but no method adds type flags, so a url registered later always reads the default flags.
 */
package com.selvotra.data.center;

import com.selvotra.data.center.address.book.fetcher.AddressBookListDataFetcher;
import com.selvotra.data.center.address.book.updater.AddAddressBookDataUpdater;
import com.selvotra.data.center.address.book.updater.BlockAddressBookDataUpdater;
import com.selvotra.data.center.address.book.updater.DeleteAddressBookDataUpdater;
import com.selvotra.data.center.address.book.updater.UnblockAddressBookDataUpdater;
import com.selvotra.data.center.address.book.utils.AddressBookUrls;
import com.selvotra.data.center.command.fetcher.CommandListDataFetcher;
import com.selvotra.data.center.command.updater.AddCommandListDataUpdater;
import com.selvotra.data.center.command.updater.DeleteCommandDataUpdater;
import com.selvotra.data.center.command.utils.CommandUrls;
import com.selvotra.data.center.config.fetcher.ConfigDataFetcher;
import com.selvotra.data.center.edge.fetcher.EdgeDataFetcher;
import com.selvotra.data.center.edge.fetcher.EdgeListDataFetcher;
import com.selvotra.data.center.edge.updater.AddEdgeDataUpdater;
import com.selvotra.data.center.edge.updater.AddEdgeListDataUpdater;
import com.selvotra.data.center.edge.updater.RemoveEdgeDataUpdater;
import com.selvotra.data.center.fetcher.IDataFetcher;
import com.selvotra.data.center.id.fetcher.IdListDataFetcher;
import com.selvotra.data.center.id.updater.DeleteIdDataUpdater;
import com.selvotra.data.center.id.utils.IdUrls;
import com.selvotra.data.center.notification.fetcher.IncrementalNotificationListDataFetcher;
import com.selvotra.data.center.notification.utils.NotificationRecordUrls;
import com.selvotra.data.center.notification.utils.NotificationUrls;
import com.selvotra.data.center.record.notification.fetcher.NotificationRecordListDataFetcher;
import com.selvotra.data.center.record.vertex.fetcher.VertexRecordListDataFetcher;
import com.selvotra.data.center.record.vertex.updater.AddVertexRecordDataUpdater;
import com.selvotra.data.center.record.vertex.updater.DeleteVertexRecordDataUpdater;
import com.selvotra.data.center.record.vertex.updater.UpdateVertexRecordDataUpdater;
import com.selvotra.data.center.record.vertex.updater.UpdateVertexRecordListDataUpdater;
import com.selvotra.data.center.update.IDataUpdater;
import com.selvotra.data.center.vertex.fetcher.IncrementalVertexListDataFetcher;
import com.selvotra.data.center.vertex.fetcher.VertexListDataFetcher;
import com.selvotra.data.center.vertex.history.fetcher.VertexHistoryListDataFetcher;
import com.selvotra.data.center.vertex.history.updater.AddVertexHistoryListDataUpdater;
import com.selvotra.data.center.vertex.history.updater.DeleteVertexHistoryDataUpdater;
import com.selvotra.data.center.vertex.updater.AddVertexDataUpdater;
import com.selvotra.data.center.vertex.updater.AddVertexListDataUpdater;
import com.selvotra.data.center.vertex.updater.DeleteVertexDataUpdater;
import com.selvotra.data.center.vertex.updater.UpdateVertexDataUpdater;
import com.selvotra.data.center.vertex.utils.VertexUrls;
import com.selvotra.utils.CheckUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Url与相关配置
 */
public class UrlConfig {

    /**
     * These keys alias constants owned by the Id, Vertex, Command, AddressBook, Notification and
     * NotificationRecord url classes; their values come from those classes, so the map keys below
     * change with them.
     */
    public static final String URL_GEN_ID_LIST_BASE = IdUrls.URL_GEN_ID_LIST_BASE;
    public static final String URL_GET_OWN_VERTEX_LIST_BASE = VertexUrls.URL_GET_OWN_VERTEX_LIST_BASE;
    public static final String URL_GET_FOREIGN_VERTEX_LIST_BASE = VertexUrls.URL_GET_FOREIGN_VERTEX_LIST_BASE;
    public static final String URL_GET_COMMAND_LIST_BASE = CommandUrls.URL_GET_COMMAND_LIST_BASE;
    public static final String URL_GET_ADDRESS_BOOK_LIST_BASE = AddressBookUrls.URL_GET_ADDRESS_BOOK_LIST_BASE;
    public static final String URL_GET_NOTIFICATION_LIST_BASE = NotificationUrls.URL_GET_NOTIFICATION_LIST_BASE;
    public static final String URL_GET_NOTIFICATION_RECORD_LIST_BASE = NotificationRecordUrls.URL_GET_NOTIFICATION_RECORD_LIST_BASE;

    // 顶点相关的所有Url
    public static final String URL_ADD_EDGE_BASE = "api/vertex/v1/addEdge";
    /**
     * Keys are relative paths compared with String.equals by the HashMaps, so callers must pass
     * exactly e.g. "api/vertex/v1/listVertex"; a host prefix, leading slash or trailing slash
     * finds no entry.
     */
    public static final String URL_ADD_EDGE_LIST_BASE = "api/vertex/v1/addEdgeList";
    public static final String URL_ADD_VERTEX_BASE = "api/vertex/v1/addVertex";
    public static final String URL_ADD_VERTEX_LIST_BASE = "api/vertex/v1/addVertexList";
    public static final String URL_ADD_VERTEX_RECORD_BASE = "api/vertex/v1/addVertexRecord";
    public static final String URL_DELETE_VERTEX_BASE = "api/vertex/v1/deleteVertex";
    public static final String URL_DELETE_VERTEX_RECORD_BASE = "api/vertex/v1/deleteVertexRecord";
    /**
     * Of these literals only the getEdge and list paths are fetch urls; all the others are used as
     * update subjects.
     */
    public static final String URL_GET_EDGE_BASE = "api/vertex/v1/getEdge";
    public static final String URL_GET_EDGE_LIST_BASE = "api/vertex/v1/listEdge";
    public static final String URL_GET_VERTEX_LIST_BASE = "api/vertex/v1/listVertex";
    public static final String URL_GET_VERTEX_RECORD_LIST_BASE = "api/vertex/v1/listVertexRecord";
    public static final String URL_REMOVE_EDGE_BASE = "api/vertex/v1/removeEdge";
    public static final String URL_UPDATE_VERTEX_BASE = "api/vertex/v1/updateVertex";
    public static final String URL_UPDATE_VERTEX_RECORD_BASE = "api/vertex/v1/updateVertexRecord";
    public static final String URL_UPDATE_VERTEX_RECORD_LIST_BASE = "api/vertex/v1/updateVertexRecordList";
    public static final String URL_GET_VERTEX_HISTORY_LIST_BASE = "api/vertex/v1/listVertexHistory";
    public static final String URL_ADD_VERTEX_HISTORY_LIST_BASE = "api/vertex/v1/addVertexHistoryList";
    public static final String URL_DELETE_VERTEX_HISTORY_BASE = "api/vertex/v1/deleteVertexHistory";
    /**
     * The delete-id subject and the command and address-book update subjects also come from their
     * url classes rather than literals.
     */
    public static final String URL_DELETE_ID_BASE = IdUrls.URL_DELETE_ID_BASE;
    public static final String URL_ADD_COMMAND_LIST_BASE = CommandUrls.URL_ADD_COMMAND_LIST_BASE;
    public static final String URL_DELETE_COMMAND_BASE = CommandUrls.URL_DELETE_COMMAND_BASE;
    public static final String URL_ADD_ADDRESS_BOOK_BASE = AddressBookUrls.URL_ADD_ADDRESS_BOOK_BASE;
    public static final String URL_DELETE_ADDRESS_BOOK_BASE = AddressBookUrls.URL_DELETE_ADDRESS_BOOK_BASE;
    public static final String URL_BLOCK_ADDRESS_BOOK_BASE = AddressBookUrls.URL_BLOCK_ADDRESS_BOOK_BASE;
    public static final String URL_UNBLOCK_ADDRESS_BOOK_BASE = AddressBookUrls.URL_UNBLOCK_ADDRESS_BOOK_BASE;

    /**
     * Unlike the vertex paths this key has no "api/" prefix, so lookups must use exactly
     * "get_config".
     */
    public static final String URL_GET_CONFIG_BASE = "get_config";


    /**
     * Each value is one DataType type ORed with one CacheType type; separating them again depends
     * on the type values those enums define.
     */
    private static final Map<String, Integer> fetchUrlConfig = new HashMap<>();
    /**
     * Holds the same 13 urls as fetchUrlConfig; keep the two blocks in step, since a url added
     * only here would get the default flags from getDataType.
     */
    private static final Map<String, IDataFetcher> dataFetcherConfig = new HashMap<>();

    /**
     * Keyed by update subjects, which are the add, update, delete, remove, block and unblock
     * constants; none of them is also a fetch url.
     */
    private static final Map<String, IDataUpdater> dataUpdaterConfig = new HashMap<>();

    // 添加url与数据类型的映射关系
    static {
        // 顶点数据
        fetchUrlConfig.put(URL_GET_VERTEX_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        // The three static blocks run once, in textual order, during class initialization, which
        // the JVM completes before any thread can call a static method here, so every lookup sees
        // all built-in entries.
        fetchUrlConfig.put(URL_GET_EDGE_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        // Every built-in entry uses DATABASE_CACHE; only the own and foreign vertex lists, the
        // address book list and the notification list are REAL_TIME, and the other nine are
        // NON_REAL_TIME.
        fetchUrlConfig.put(URL_GET_EDGE_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        // 顶点记录
        fetchUrlConfig.put(URL_GET_VERTEX_RECORD_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // id
        fetchUrlConfig.put(URL_GEN_ID_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // 顶点列表(自己)
        fetchUrlConfig.put(URL_GET_OWN_VERTEX_LIST_BASE, DataType.REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        // 顶点列表(它人)
        fetchUrlConfig.put(URL_GET_FOREIGN_VERTEX_LIST_BASE, DataType.REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // 命令列表
        fetchUrlConfig.put(URL_GET_COMMAND_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // 地址簿
        fetchUrlConfig.put(URL_GET_ADDRESS_BOOK_LIST_BASE, DataType.REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // 应用配置参数
        fetchUrlConfig.put(URL_GET_CONFIG_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // 通知列表（实时更新）
        fetchUrlConfig.put(URL_GET_NOTIFICATION_LIST_BASE, DataType.REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
        // 通知记录列表
        fetchUrlConfig.put(URL_GET_NOTIFICATION_RECORD_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());

        // 顶点历史列表
        fetchUrlConfig.put(URL_GET_VERTEX_HISTORY_LIST_BASE, DataType.NON_REAL_TIME.getType() | CacheType.DATABASE_CACHE.getType());
    }

    // 添加url与数据获取器的映射关系
    static {
        // 顶点数据
        dataFetcherConfig.put(URL_GET_VERTEX_LIST_BASE, VertexListDataFetcher.getInstance());
        // Stored values are the objects getInstance() returned at class load, and getDataFetcher
        // hands back that stored object; the own and foreign vertex list urls both map to
        // IncrementalVertexListDataFetcher, so that fetcher serves two keys.
        dataFetcherConfig.put(URL_GET_EDGE_BASE, EdgeDataFetcher.getInstance());
        dataFetcherConfig.put(URL_GET_EDGE_LIST_BASE, EdgeListDataFetcher.getInstance());
        // 顶点记录
        dataFetcherConfig.put(URL_GET_VERTEX_RECORD_LIST_BASE, VertexRecordListDataFetcher.getInstance());

        // id
        dataFetcherConfig.put(URL_GEN_ID_LIST_BASE, IdListDataFetcher.getInstance());

        // 顶点列表(自己)
        dataFetcherConfig.put(URL_GET_OWN_VERTEX_LIST_BASE, IncrementalVertexListDataFetcher.getInstance());
        // 顶点列表(它人)
        dataFetcherConfig.put(URL_GET_FOREIGN_VERTEX_LIST_BASE, IncrementalVertexListDataFetcher.getInstance());

        // 命令列表
        dataFetcherConfig.put(URL_GET_COMMAND_LIST_BASE, CommandListDataFetcher.getInstance());

        // 地址簿
        dataFetcherConfig.put(URL_GET_ADDRESS_BOOK_LIST_BASE, AddressBookListDataFetcher.getInstance());

        // 应用配置参数
        dataFetcherConfig.put(URL_GET_CONFIG_BASE, ConfigDataFetcher.getInstance());

        // 通知列表（实时更新）
        dataFetcherConfig.put(URL_GET_NOTIFICATION_LIST_BASE, IncrementalNotificationListDataFetcher.getInstance());
        // 通知记录列表
        dataFetcherConfig.put(URL_GET_NOTIFICATION_RECORD_LIST_BASE, NotificationRecordListDataFetcher.getInstance());

        // 顶点历史列表
        dataFetcherConfig.put(URL_GET_VERTEX_HISTORY_LIST_BASE, VertexHistoryListDataFetcher.getInstance());
    }

    // 添加主题与数据更新器的映射关系
    static {
        // 顶点数据
        dataUpdaterConfig.put(URL_ADD_VERTEX_BASE, AddVertexDataUpdater.getInstance());
        // Twenty subjects are registered across this block, each to a different updater class; a
        // subject not listed is passed to CheckUtils by getDataUpdater until registerDataUpdater
        // adds it.
        dataUpdaterConfig.put(URL_ADD_VERTEX_LIST_BASE, AddVertexListDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_ADD_EDGE_BASE, AddEdgeDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_ADD_EDGE_LIST_BASE, AddEdgeListDataUpdater.getInstance());
        // 顶点记录
        dataUpdaterConfig.put(URL_ADD_VERTEX_RECORD_BASE, AddVertexRecordDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_UPDATE_VERTEX_BASE, UpdateVertexDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_UPDATE_VERTEX_RECORD_BASE, UpdateVertexRecordDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_DELETE_VERTEX_RECORD_BASE, DeleteVertexRecordDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_UPDATE_VERTEX_RECORD_LIST_BASE, UpdateVertexRecordListDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_REMOVE_EDGE_BASE, RemoveEdgeDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_DELETE_VERTEX_BASE, DeleteVertexDataUpdater.getInstance());

        // id
        dataUpdaterConfig.put(URL_DELETE_ID_BASE, DeleteIdDataUpdater.getInstance());

        // 命令列表
        dataUpdaterConfig.put(URL_ADD_COMMAND_LIST_BASE, AddCommandListDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_DELETE_COMMAND_BASE, DeleteCommandDataUpdater.getInstance());

        // 地址簿
        dataUpdaterConfig.put(URL_ADD_ADDRESS_BOOK_BASE, AddAddressBookDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_DELETE_ADDRESS_BOOK_BASE, DeleteAddressBookDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_BLOCK_ADDRESS_BOOK_BASE, BlockAddressBookDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_UNBLOCK_ADDRESS_BOOK_BASE, UnblockAddressBookDataUpdater.getInstance());

        // 顶点历史列表
        dataUpdaterConfig.put(URL_ADD_VERTEX_HISTORY_LIST_BASE, AddVertexHistoryListDataUpdater.getInstance());
        dataUpdaterConfig.put(URL_DELETE_VERTEX_HISTORY_BASE, DeleteVertexHistoryDataUpdater.getInstance());
    }

    /**
     * No instances: every member is static and the tables belong to the class itself.
     */
    private UrlConfig() {
    }

    /**
     * Returns the stored flags for a known fetch url, otherwise REAL_TIME | MEMORY_CACHE; e.g.
     * getDataType(URL_ADD_VERTEX_BASE) gets that default because update subjects are never put in
     * fetchUrlConfig, and a null url gets it too because no null key is stored.
     */
    public static int getDataType(final String url) {
        Integer integer = fetchUrlConfig.get(url);
        // The null check has to come before unboxing, otherwise an unknown url would throw
        // NullPointerException when the Integer is converted to int.
        return integer == null ? (DataType.REAL_TIME.getType() | CacheType.MEMORY_CACHE.getType()) : integer;
    }

    /**
     * There is no fallback fetcher: the entry, possibly null, goes to CheckUtils.checkNotNull, and
     * the message is built with String.format on every call, including successful ones.
     */
    public static IDataFetcher getDataFetcher(final String url) {
        IDataFetcher dataFetcher = dataFetcherConfig.get(url);
        CheckUtils.checkNotNull(dataFetcher,
                String.format("The corresponding DataFetcher must be registered for url \"%s\" first!", url));

        return dataFetcher;
    }

    /**
     * 注册url与数据获取器的映射关系
     *
     * @param url         指定url
     * @param dataFetcher 指定url的数据获取器
     */
    public static void registerDataFetcher(String url, IDataFetcher dataFetcher) {
        // Both arguments are checked through CheckUtils before anything is put into the map.
        CheckUtils.checkNotEmpty(url, "url must not be null or empty!");
        CheckUtils.checkNotNull(dataFetcher, "dataFetcher must not be null!");
        // HashMap.put replaces an existing entry, so registering a built-in url such as
        // URL_GET_CONFIG_BASE swaps its fetcher for the rest of the process while its type flags
        // stay as they were.
        dataFetcherConfig.put(url, dataFetcher);
    }

    /**
     * Mirrors getDataFetcher for update subjects, with no default updater; a missing subject
     * reaches CheckUtils.checkNotNull with a message quoting it.
     */
    public static IDataUpdater getDataUpdater(final String subject) {
        IDataUpdater dataUpdater = dataUpdaterConfig.get(subject);
        CheckUtils.checkNotNull(dataUpdater,
                String.format("The corresponding DataUpdater must be registered for subject \"%s\" first!", subject));

        return dataUpdater;
    }

    /**
     * 注册url与数据更新器的映射关系
     *
     * @param subject     指定数据更新主题
     * @param dataUpdater 指定url的数据获更新器
     */
    public static void registerDataUpdater(String subject, IDataUpdater dataUpdater) {
        CheckUtils.checkNotEmpty(subject, "subject must not be null or empty!");
        CheckUtils.checkNotNull(dataUpdater, "dataUpdater must not be null!");
        // Replaces any existing updater for the subject, whether built in or registered earlier,
        // and leaves the fetch-side maps untouched.
        dataUpdaterConfig.put(subject, dataUpdater);
    }
}
