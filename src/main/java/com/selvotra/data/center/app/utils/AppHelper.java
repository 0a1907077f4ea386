/*
 * Gates app startup on a privacy-policy consent flag kept in the app_prefs preferences file. The
 * flag defaults to true, so until disablePrivacyPolicyNeedShow writes false, initSdkSmart and
 * initCacheSmart skip their work; after that they call initSdk and initCache. initSdk brings up
 * networking, crash reporting, the utility toolkit and push notifications in that order, and
 * initCache asks the disk CacheManager to preload. The unconditional initSdk and initCache are
 * public, so they can also be called directly once consent is known.
 */
package com.selvotra.data.center.app.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.tamsiree.rxkit.RxTool;
import com.selvotra.common.mvx.network.interceptor.NetworkLoggingInterceptor;
import com.selvotra.common.mvx.utils.CommonConstants;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.notification.push.utils.NotificationPushHelper;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.sdk.log.LogFactory;
import com.selvotra.utils.PreferencesUtils;
import com.tencent.bugly.crashreport.CrashReport;

/*
 *  App 初始化帮助类
 */

public class AppHelper {
    private static final String TAG = AppHelper.class.getSimpleName();

    /**
     * Reads the flag with a default of true, so an install with no stored value reports that the
     * policy must be shown. The file name is set on the instance before each read because the
     * instance comes from getInstance and is not built for this file alone.
     */
    public static boolean checkIfPrivacyPolicyNeedShow(Context context) {
        PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(context.getApplicationContext());
        preferencesUtils.setFileName(AppConstants.APP_PREFS_NAME);
        // get returns Object, and the cast relies on both the default and any stored value being a
        // Boolean.
        boolean needShow = (boolean) preferencesUtils.get(AppConstants.NEED_SHOW_PRIVACY_POLICY, true);
        Log.i(TAG, "checkIfPrivacyPolicyNeedShow: needShow=" + needShow);
        return needShow;
    }

    /**
     * After this write, checkIfPrivacyPolicyNeedShow returns false, which lets the Smart
     * initializers proceed on later calls.
     */
    public static void disablePrivacyPolicyNeedShow(Context context) {
        PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(context.getApplicationContext());
        preferencesUtils.setFileName(AppConstants.APP_PREFS_NAME);
        preferencesUtils.put(AppConstants.NEED_SHOW_PRIVACY_POLICY, false);
    }


    private static void initRxTool(Context context) {
        RxTool.init(context)   //初始化工具类
                .crashProfile()    // 使用此方法自动捕捉异常
                .enabled(false) //debug 模式将输出日志、弹出异常信息
                .apply();
    }

    /**
     * Configures Bugly crash reporting with the app version and package name; reports are held
     * back by 20 * 1000L = 20000 milliseconds, and the long literal keeps the arithmetic in long.
     */
    private static void initBugly(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setAppVersion(CommonConstants.APP_VERSION_NAME);
        strategy.setAppPackageName(AppUtils.getAppPackageName());
        long delay = 20 * 1000L; // 崩溃上报存在延迟
        strategy.setAppReportDelay(delay);
        // The true argument is Bugly's debug switch.
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Debug mode is set before init so that initialization already runs with it.
     */
    private static void initNotificationPushHelper(Context context) {
        NotificationPushHelper.getInstance().setDebugMode(CommonConstants.DEBUG);
        NotificationPushHelper.getInstance().init(context);
    }

    /**
     * Builds the shared SuperHttp client: a logging interceptor at INFO level is attached in the
     * chain before setUp(null) finishes the setup, and the AWS upload SDK is initialized only
     * after that chain returns.
     */
    private static void initSuperHttp(Application application) {
        // 设置网络请求拦截器
        NetworkLoggingInterceptor interceptor = new NetworkLoggingInterceptor();
        interceptor.setLogLevel(LogFactory.Level.INFO);

        SuperHttp.getInstance()
                .init(application)
                // 设置请求拦截器
                .addExternalInterceptor(interceptor)
                .setUp(null);

        SuperHttp.getInstance().initAWSUploadSdk();
    }

    /**
     * Runs initSdk only after consent has been recorded; on a first launch it does nothing, so the
     * SDKs stay uninitialized until initSdk is called elsewhere.
     */
    public static void initSdkSmart(Application application) {
        boolean needShow = checkIfPrivacyPolicyNeedShow(application);
        Log.d(TAG, "initSdkSmart: needShow=" + needShow);
        if (!needShow) {
            initSdk(application);
        }
    }

    /**
     * Initializes every SDK without checking the consent flag.
     */
    public static void initSdk(Application application) {
        initSuperHttp(application);

        initBugly(application);

        // 封装工具包初始化
        initRxTool(application);

        initNotificationPushHelper(application);
    }

    /**
     * Same consent gate as initSdkSmart, applied to the cache preload.
     */
    public static void initCacheSmart(Application application) {
        boolean needShow = checkIfPrivacyPolicyNeedShow(application);
        Log.d(TAG, "initCacheSmart: needShow=" + needShow);
        if (!needShow) {
            initCache(application);
        }
    }

    public static void initCache(Application application) {
        CacheManager.getInstance().preloadWhenLaunch();
    }
}
