/*
 * Prepares the app at start. needShowPrivacyPolicy reads a stored flag, loadTokenEntity makes the
 * login token available from memory or the disk cache, and initLibraries configures networking,
 * uploads, crash reporting, logging and push. initLibraries wires NetHelper to the OkGo engine,
 * moves NetHelper's interceptors onto that engine, and then builds the OkHttpClient given to OkGo
 * from them. Later steps read the application back from NetHelper, so the network block has to run
 * before the upload setup.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ReadCacheTask;
import app.cache.disk.TokenLoadHolder;
import app.cache.disk.TokenPreloader;
import app.common.support.AppConfig;
import app.network.logging.LoggingInterceptor;
import app.notification.manager.PushManager;
import app.user.session.AccountManager;
import app.user.session.TokenCallback;
import app.util2.PrefsHelper;
import app.util2.CollectionUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tamsiree.rxkit.RxTool;
import com.tamsiree.rxkit.TLog;
import com.tamsiree.rxkit.crash.TCrashProfile;
import com.tamsiree.rxkit.crash.TCrashTool;
import com.selvotra.data.center.user.model.entity.TokenEntity;
import com.selvotra.sdk.log.LogFactory;
import com.tencent.bugly.crashreport.CrashReport;

import net.rentarex.NetHelper;
import net.rentarex.engine.IHttpEngine;
import net.rentarex.engine.OkGoHttpEngine;
import net.rentarex.interceptor.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.text.SimpleDateFormat;
import com.selvotra.network.operation.helper.SuperHttp;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * This class is to initialize required modules for this app.
 */
public class AppInitializer {
    public static final int NO_VALUE = 0;

    /**
     *
     * @param context the app context object
     * @return if need to show privacy policy page return true otherwise false
     */
    public static boolean needShowPrivacyPolicy(Context context) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context.getApplicationContext());
        prefsHelper.prefsName = "app_prefs";
        // Reads need_show_privacy_policy from the app_prefs store, giving true when it was never
        // written. The stored value must be a Boolean, or the cast throws ClassCastException.
        return (Boolean) prefsHelper.get("need_show_privacy_policy", Boolean.TRUE);
    }

    /**
     * Loads the token from memory or, if it is absent, from the file cache.
     */
    public static void loadTokenEntity() {
        CacheManager cacheManager = CacheManager.getInstance();
        cacheManager.refillIdStock();

        TokenPreloader callback = new TokenPreloader(cacheManager);
        String message = "loadTokenEntityFromCacheAsync: mTokenEntity=" + cacheManager.tokenEntity;
        TokenEntity tokenEntity = cacheManager.tokenEntity;
        // With a token already in memory, the callback runs at once on this thread. Otherwise the
        // login_token entry is read on the file cache's executor, and the result is handed on
        // later through TokenCallback and TokenLoadHolder, which are built around the preloader.
        if (tokenEntity != null) {
            callback.onTokenLoaded(tokenEntity);

        } else {
            AccountManager accountManager = AccountManager.getInstance();
            TokenLoadHolder tokenLoadHandler = new TokenLoadHolder(cacheManager, callback);
            FileCache fileCache = FileCache.getInstance();
            TokenCallback tokenCallback = new TokenCallback(accountManager, tokenLoadHandler);
            fileCache.executor.execute(new ReadCacheTask(fileCache, "login_token", tokenCallback));
        }
    }

    /**
     * Initializes the network, crash report, log and push libraries.
     * @param application the app context object
     */
    public static void initLibraries(Application application) {
        // The data centre's fetchers request through SuperHttp; its OkGo engine is set up first, so
        // the OkGo client built below (with the request interceptor) is the one in use.
        SuperHttp.getInstance().init(application).setUp(null);

        //NetHelper
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.level = LogFactory.Level.INFO;

        NetHelper netHelper = NetHelper.getInstance();
        netHelper.application = application;
        // The interceptor list is created on first use, so interceptors registered earlier are
        // kept and the logging one is appended.
        if (netHelper.interceptors == null) {
            netHelper.interceptors = new ArrayList<>();
        }
        netHelper.interceptors.add(loggingInterceptor);
        // The application was assigned just above, so this check fails only when a null
        // application is passed in.
        Objects.requireNonNull(netHelper.application,
                "Call init(Application app) first before setUp(IHttpEngine engine) called within your Application onCreate() method.");
        netHelper.engine = null;
        OkGoHttpEngine okGoHttpEngine = OkGoHttpEngine.Holder.INSTANCE;
        netHelper.engine = okGoHttpEngine;
        // Hand the registered interceptors over to the engine
        if (CollectionUtils.isNotEmpty(netHelper.interceptors)) {
            for (Interceptor interceptor : netHelper.interceptors) {
                if (okGoHttpEngine.interceptors == null) {
                    okGoHttpEngine.interceptors = new ArrayList<>();
                }
                okGoHttpEngine.interceptors.add(interceptor);
            }
        }
        IHttpEngine engine = netHelper.engine;
        Application netApplication = netHelper.application;
        // This cast holds because the engine was set to the OkGo engine above.
        OkGoHttpEngine httpEngine = (OkGoHttpEngine) engine;
        // OkGo is initialized with the application before the client is set on it below.
        OkGoHttpEngine.okGo.init(netApplication);

        //HTTP
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added: the body logger first, then
        // RequestInterceptor, then the engine's interceptors. A request changed by a later one is
        // therefore logged as it was before that change.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(OkGoHttpEngine.TAG);
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        builder.interceptors().add(requestInterceptor);
        if (CollectionUtils.isNotEmpty(httpEngine.interceptors)) {
            for (Interceptor interceptor : httpEngine.interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Read, write and connect each time out after 10000 ms, which is 10 seconds.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.readTimeout(10000L, unit);
        builder.writeTimeout(10000L, unit);
        builder.connectTimeout(10000L, unit);
        // Cookies are kept in SharedPreferences through SPCookieStore, so they survive restarts.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(netApplication)));
        OkGo okGo = OkGoHttpEngine.okGo;
        OkHttpClient okHttpClient = builder.build();
        okGo.setOkHttpClient(okHttpClient);
        // Responses are not cached by default, -1 sets the default cache time to never expire, and
        // OkGo retries a failed call up to 3 times.
        okGo.setCacheMode(CacheMode.NO_CACHE);
        okGo.setCacheTime(-1L);
        okGo.setRetryCount(3);

        //Upload
        Application uploadApplication = NetHelper.getInstance().application;
        com.lzy.okserver.aws.AWSUploadHelper uploadStore = com.lzy.okserver.aws.AWSUploadHelper.newInstance(uploadApplication);
        com.lzy.okgo.db.UploadManager.getInstance().setAwsUploadHelper(uploadStore);

        // Crash listener for Tencent bugly tool;
        Context context = application.getApplicationContext();
        // Bugly reports carry sdkVersion as the app version along with the package name, and are
        // delayed 20000 ms (20 seconds) after start. The false argument turns its debug mode off.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppVersion(AppConfig.sdkVersion);
        strategy.setAppPackageName(Utils.getApp().getPackageName());
        strategy.setAppReportDelay(20000L);
        String appVersion = AppConfig.sdkVersion;
        CrashReport.initCrashReport(application.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

        //Log
        RxTool.init(application.getApplicationContext());
        SimpleDateFormat logDateFormat = TLog.logDateFormat;
        boolean canWrite;
        // Logs go to external storage only when it is mounted and writable. Otherwise they go to
        // the app's files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            canWrite = new File(externalStorageDirectory.getPath()).canWrite();
        } else {
            canWrite = false;
        }
        File rootDirectory;
        if (canWrite) {
            rootDirectory = Environment.getExternalStorageDirectory();
        } else {
            rootDirectory = application.getFilesDir();
        }
        String separator = File.separator;
        // For example, when external storage is not writable, logs go to the files directory plus
        // /<package name>/Log, in files whose names start with TLog_.
        TLog.logDir = rootDirectory.getPath() + separator + application.getPackageName() + separator + "Log";
        TLog.logPrefix = "TLog_";

        //TCrashTool
        TCrashProfile defaultConfig = TCrashTool.getConfig();
        TCrashProfile config = new TCrashProfile();
        config.backgroundMode = defaultConfig.backgroundMode;
        config.enabled = defaultConfig.enabled;
        config.showErrorDetails = defaultConfig.showErrorDetails;
        config.showRestartButton = defaultConfig.showRestartButton;
        config.logErrorOnRestart = defaultConfig.logErrorOnRestart;
        config.trackActivities = defaultConfig.trackActivities;
        config.minTimeBetweenCrashesMs = defaultConfig.minTimeBetweenCrashesMs;
        config.setErrorDrawable$RxKit_release(defaultConfig.getErrorDrawable$RxKit_release());
        config.errorActivityClass = defaultConfig.errorActivityClass;
        config.setRestartActivityClass$RxKit_release(defaultConfig.getRestartActivityClass$RxKit_release());
        config.mEventListener = defaultConfig.mEventListener;
        config.enabled = false;
        TCrashTool.setConfig(config);

        //Push
        PushManager.getInstance();
        // Debug mode is turned off, and the application context is handed to PushManager, before
        // JPushInterface.init starts the push service.
        JPushInterface.setDebugMode(false);
        PushManager pushManager = PushManager.getInstance();
        pushManager.context = (Application) application.getApplicationContext();
        JPushInterface.init(application.getApplicationContext());
    }
}
