/*
 * Wraps a remote-uploading logger. Credentials read from system properties form a
 * CredentialsProviderChain, which feeds a LogConfigService. That in turn feeds a LogUploadService,
 * which also receives the device's local IP and device id, and finally an AndroidLog that the
 * public level and logging methods delegate to. The constructor sets the system properties, builds
 * the credential chain and then calls initLogAsync. The config, upload and log steps must run in
 * that order, since each needs the object made by the step before.
 */
package com.selvotra.common.mvx.log.utils;

import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.auth.provider.SystemPropertiesCredentialsProvider;
import com.selvotra.sdk.log.Log;
import com.selvotra.sdk.log.LogConfigService;
import com.selvotra.sdk.log.LogFactory;
import com.selvotra.sdk.log.LogUploadService;
import com.selvotra.sdk.log.impl.AndroidLog;
import com.selvotra.sdk.log.impl.LogConfigServiceImpl;
import com.selvotra.sdk.log.impl.LogUploadServiceImpl;
import com.selvotra.utils.AwesomeUtils;
import app.util2.DeviceUtils;
import com.selvotra.utils.NetWorkUtils;

public class LogHelper {
    private static final String TAG = LogHelper.class.getSimpleName();
    private static final LogFactory.Type TYPE = LogFactory.Type.BUSINESS;
    private static final String SERVICE_NAME = "service_name_test";
    private static final String USER_ID = "all";
    private Log mLog;
    private boolean mIsInit;

    private CredentialsProviderChain mCredentialsProviderChain;
    private LogConfigService mLogConfigService;
    private LogUploadService mLogUploadService;

    /**
     * The defaults are a fixed service name, user id "all", this class's simple name as tag and
     * the BUSINESS type.
     */
    public LogHelper() {
        this(SERVICE_NAME, USER_ID, TAG, TYPE);
    }

    public LogHelper(String serviceName, String userId, String tag, LogFactory.Type type) {

        // allow restricted headers for remote requests.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");

        initCredentialsProviderChain();

        initLogAsync(serviceName, userId, tag, type);
    }

    private void initCredentialsProviderChain() {
        // The properties are set before the chain is created. System properties are process-wide,
        // so every LogHelper instance writes the same two keys.
        System.setProperty("accessKeyId", CommonConstants.TEN_SDK_ACCESS_KEY);
        System.setProperty("secretKey", CommonConstants.TEN_SDK_SECRET_KEY);
        mCredentialsProviderChain = new CredentialsProviderChain(
                new SystemPropertiesCredentialsProvider()
        );
    }

    private void initLogConfigService(String serviceName, String userId) {
        // Needs mCredentialsProviderChain, so initCredentialsProviderChain must run first.
        mLogConfigService = new LogConfigServiceImpl(mCredentialsProviderChain, serviceName, userId);
    }

    private void initLogUploadService() {
        // The local IP and device id come from the application context returned by
        // AwesomeUtils.getApp(). The upload service also takes mLogConfigService, so
        // initLogConfigService must run first.
        String localIp = NetWorkUtils.getLocalIp(AwesomeUtils.getApp());
        String deviceId = DeviceUtils.getDeviceId(AwesomeUtils.getApp());
        mLogUploadService = new LogUploadServiceImpl(mCredentialsProviderChain, mLogConfigService, localIp, deviceId);
        // Automatic uploading starts as soon as the service is built.
        mLogUploadService.autoUploadLogs();
    }

    private void initLog(String tag, LogFactory.Type type) {
        // Needs mLogUploadService. mIsInit becomes true only here, after mLog is assigned.
        mLog = new AndroidLog(tag, mLogUploadService, type);
        mIsInit = true;
    }

    public boolean isInit() {
        return mIsInit;
    }

    /**
     * This and every logging method below forward straight to mLog, so they require initLog to
     * have run; isInit reports whether it has.
     */
    public boolean isDebugEnabled() {
        return mLog.isDebugEnabled();
    }

    public boolean isErrorEnabled() {
        return mLog.isErrorEnabled();
    }

    public boolean isInfoEnabled() {
        return mLog.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        return mLog.isWarnEnabled();
    }

    public void debug(Object message) {
        mLog.debug(message);
    }

    public void debug(Object message, Throwable t) {
        mLog.debug(message, t);
    }

    public void info(Object message) {
        mLog.info(message);
    }

    public void info(Object message, Throwable t) {
        mLog.info(message, t);
    }

    public void warn(Object message) {
        mLog.warn(message);
    }

    public void warn(Object message, Throwable t) {
        mLog.warn(message, t);
    }

    public void error(Object message) {
        mLog.error(message);
    }

    public void error(Object message, Throwable t) {
        mLog.error(message, t);
    }

    /**
     * Also forwards to mLog, so it has the same initLog precondition.
     */
    public void setLevel(LogFactory.Level level) {
        mLog.setLevel(level);
    }

    private void initLogAsync(String serviceName, String userId, String tag, LogFactory.Type type) {
    }

}
