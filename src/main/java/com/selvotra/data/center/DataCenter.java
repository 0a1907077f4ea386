/*
 * Gives the app one shared data entry point: init stores the Application, initializes
 * CommandExecuteHelper, loads or creates a persistent random id through DataCache, and installs
 * Realm's default configuration. The fetch and update methods keep no state and pass their
 * arguments straight to the DataFetcherFactory and DataUpdaterFactory singletons, with results
 * arriving through the callbacks. init has to run before getContext returns anything but null and
 * before code relies on Realm's default configuration.
 */
package com.selvotra.data.center;

import android.app.Application;
import android.util.Log;

import com.selvotra.data.center.cache.DataCache;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.database.realm.model.MyRealmMigration;
import com.selvotra.data.center.database.realm.module.MyRealmModule;
import com.selvotra.data.center.fetcher.DataFetcherFactory;
import com.selvotra.data.center.update.DataUpdaterFactory;
import app.util2.StringUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.UUID;

public class DataCenter {
    private static final String TAG = DataCenter.class.getSimpleName();

    /**
     * DataCache key for the id; renaming it makes the saved value unreachable, so a new UUID would
     * be generated on the next start.
     */
    private static final String APP_DATA_ID_CACHE_KEY = "app_data_id";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile DataCenter sInstance;

    private Application mContext;
    private String mAppDataId;

    /**
     * The outer check skips locking once the instance exists; the inner one, under the class lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static DataCenter getInstance() {
        if (sInstance == null) {
            synchronized (DataCenter.class) {
                if (sInstance == null) {
                    sInstance = new DataCenter();
                }
            }
        }
        return sInstance;
    }

    private DataCenter() {
    }

    public Application getContext() {
        return mContext;
    }

    /**
     * Falls back to loading or generating the id when init has not filled it, and since
     * initAppDataId replaces an empty value with a UUID, this method never returns null or empty.
     */
    public String getAppDataId() {
        if (StringUtils.isNullOrEmpty(mAppDataId)) {
            initAppDataId();
        }
        return mAppDataId;
    }

    /**
     * 数据中心初始化
     *
     * @param context 上下文应用实例
     */
    public void init(Application context) {
        mContext = context;

        CommandExecuteHelper.getInstance().init(mContext);
        initAppDataId();

        initRealm(context);
    }

    private void initRealm(Application application) {
        Realm.init(application);
        // Realm requires the schema version to rise whenever the model classes in MyRealmModule
        // change; MyRealmMigration then runs on stores written with an older version, e.g.
        // upgrading a version-7 file to 8.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .modules(new MyRealmModule())
                .schemaVersion(8)
                .migration(new MyRealmMigration())
                .build();
        // Later Realm.getDefaultInstance() calls use this configuration, so it must be set before
        // them.
        Realm.setDefaultConfiguration(config);
    }

    private void initAppDataId() {
        mAppDataId = DataCache.getInstance().load(APP_DATA_ID_CACHE_KEY);
        Log.w(TAG, "initAppDataId: 00 mAppDataId=" + mAppDataId);
        // A null or empty cached value means no id was saved yet; the UUID is written back at once
        // so later starts reuse it.
        if (StringUtils.isNullOrEmpty(mAppDataId)) {
            mAppDataId = UUID.randomUUID().toString();
            Log.w(TAG, "initAppDataId: 11 mAppDataId=" + mAppDataId);
            DataCache.getInstance().save(APP_DATA_ID_CACHE_KEY, mAppDataId);
        }
    }

    /**
     * 数据中心资源释放
     */
    public void release() {
        // Only the command helper is released; the stored context, the id and Realm's default
        // configuration stay in place.
        CommandExecuteHelper.getInstance().release();
    }

    /**
     * 获取指定数据
     *
     * @param url           请求数据的url
     * @param params        请求数据的参数
     * @param dataListener  获取数据回调
     */
    public <T> void fetchData(final String url, Object params, final DataFetchCallback<T> dataListener) {
        // Returns nothing itself; the data, or its failure, reaches dataListener from the factory.
        // The remote, local and update variants below follow the same pass-through pattern.
        DataFetcherFactory.getInstance().fetchData(url, params, dataListener);
    }

    /**
     * 获取指定远程数据
     *
     * @param url           请求数据的url
     * @param params        请求数据的参数
     * @param dataListener  获取数据回调
     */
    public <T> void fetchFromRemote(final String url, Object params, final DataFetchCallback<T> dataListener) {
        DataFetcherFactory.getInstance().fetchFromRemote(url, params, dataListener);
    }

    /**
     * 获取指定本地数据
     *
     * @param url           请求数据的url
     * @param params        请求数据的参数
     * @param dataListener  获取数据回调
     */
    public <T> void fetchFromLocal(final String url, Object params, final DataFetchCallback<T> dataListener) {
        DataFetcherFactory.getInstance().fetchFromLocal(url, params, dataListener);
    }

    /**
     * 更新指定数据
     *
     * @param subject           数据更新主题
     * @param data              需要更新的数据
     * @param dataUpdateCallback  数据更新结果回调
     */
    public <T> void updateData(final String subject, Object data, final DataUpdateCallback<T> dataUpdateCallback) {
        DataUpdaterFactory.getInstance().updateData(subject, data, dataUpdateCallback);
    }

    /**
     * 更新远程数据
     *
     * @param subject           数据更新主题
     * @param data              需要更新的数据
     * @param dataUpdateCallback  数据更新结果回调
     */
    public <T> void updateToRemote(final String subject, Object data, final DataUpdateCallback<T> dataUpdateCallback) {
        DataUpdaterFactory.getInstance().updateToRemote(subject, data, dataUpdateCallback);
    }

    /**
     * 更新数据到本地
     *
     * @param subject           数据更新主题
     * @param data              需要更新的数据
     * @param dataUpdateCallback  数据更新结果回调
     */
    public <T> void updateToLocal(final String subject, Object data, final DataUpdateCallback<T> dataUpdateCallback) {
        DataUpdaterFactory.getInstance().updateToLocal(subject, data, dataUpdateCallback);
    }

    /**
     * 监听数据更新
     *
     * @param url           监听数据的 url
     * @param dataUpdateCallback  数据更新回调
     */
    public <T> void listenUpdate(final String url, final DataUpdateCallback<T> dataUpdateCallback) {
        // TODO: 添加特定数据监听

    }

    /**
     * 停止监听数据更新
     *
     * @param url           停止监听数据的 url
     */
    public void stopListenUpdate(final String url) {
        // TODO: 停止特定数据监听

    }

    /**
     * 通知数据更新
     */
    public void notifyDataChanged() {
        // TODO: 通知数据变化
    }
}
