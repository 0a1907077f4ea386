package app.mine.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.progress.NumberProgressBar;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.data.center.app.config.model.entity.AppDownloadInfoEntity;
import com.selvotra.user.module.R;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

import app.base.util.common.AppUtils;
import app.common.support.AppConfig;
import app.config.endpoint.Endpoints;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import ui.UpdateAppActivity;

import update.UpdateAppUtils;

/**
 * @description: 应用升级检查管理
 */
public class AppUpdateChecker {
    public static final String TAG = "j";
    public static volatile AppUpdateChecker instance;
    public boolean finishOnDismiss;


    public AppUpdateChecker() {
        finishOnDismiss = false;

        String apkUrl = Endpoints.currentHost;
        String versionName = AppConfig.sdkVersion;

    }

    public static AppUpdateChecker getInstance() {
        if (instance == null) {
            synchronized (AppUpdateChecker.class) {
                if (instance == null) {
                    instance = new AppUpdateChecker();
                }
            }
        }
        return instance;
    }

    public void showUpgradeDialog(AppConfigEntity appConfigEntity) {
        boolean updateForced = appConfigEntity.forceUpdate || AppConfig.sdkVersion.compareTo(appConfigEntity.minVersion) < 0;
        int layoutRes = updateForced ? R.layout.layout_upgrade_dialog_forced : R.layout.layout_upgrade_dialog_optional;
        //  1.创建Dialog Custom样式,指定样式布局
        n.a dialogConfig = new n.a(null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                1048575);
        dialogConfig.a_4 = "CUSTOM";
        dialogConfig.b_3 = layoutRes;
        int commonBlank = R.string.common_blank;
        dialogConfig.q = ResourceUtils.getString2(commonBlank);
        dialogConfig.l = ResourceUtils.getString2(commonBlank);

        int logo = R.drawable.logo;
        dialogConfig.c = logo;

        //  2.更新下载文件指定
        n.b updateAppInfoBuilder = new n.b(false, false, false, false,
                false, null, null, 0,
                false, false, 0, false,
                false, null, 0, 32767);
        updateAppInfoBuilder.e = updateForced;
        updateAppInfoBuilder.a_4 = true;
        updateAppInfoBuilder.i = true;
        updateAppInfoBuilder.j_3 = true;

        updateAppInfoBuilder.k = logo;

        String appName = AppConfig.appName;
        String apkSavePath = "/" + appName;
        Application application = AwesomeUtils.a();
        // scoped storage: save into the app's download directory
        if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
            File externalFilesDir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (externalFilesDir != null) {
                String absolutePath = externalFilesDir.getAbsolutePath();
                apkSavePath = StringHelper.appendAndBuild(new StringBuilder(), absolutePath == null ? "" : absolutePath,
                        apkSavePath);
            }
        } else {
            apkSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + apkSavePath;
        }
        LogUtils.g(Log.INFO, TAG, StringHelper.concat("showUpgradeDialog: apkSavePath=", apkSavePath));
        updateAppInfoBuilder.f = (apkSavePath);
        updateAppInfoBuilder.g_3 = (appName);

        ConstraintLayout[] dialogContainerView = {null};
        AwesomeAlignTextView[] installLaterButton = {null};
        ConstraintLayout[] progressContainer = {null};
        NumberProgressBar[] numberProgressBar = {null};
        AwesomeAlignTextView[] skipButton = {null};

        String versionTitle = new StringBuilder(ResourceUtils.getString2(R.string.mine_new_version_found_prefix))
                .append(appConfigEntity.version).toString();
        String content = appConfigEntity.versionInfo;
        String apkUrl = Endpoints.currentHost;
        HashMap<String, String> headers = new HashMap<>();
        AppDownloadInfoEntity downloadInfo = appConfigEntity.downloadInfo;
        if (downloadInfo != null) {
            String urlIP = downloadInfo.host;
            String url = downloadInfo.url;
            if (!StringUtils.isBlank(urlIP) && !StringUtils.isBlank(url)) {
                String host;
                try {
                    URL fullUrl = new URL(url);
                    host = fullUrl.getHost(); //获取主机
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    host = null;
                }
                System.out.println("host: " + host);

                if (url.indexOf("//") != -1) {
                    String[] split = url.split("//");
                    String url_bak = StringHelper.concat(StringHelper.appendAndBuild(new StringBuilder(), split[0], "//"),
                            urlIP);

                    if (split.length >= 1 && split[1].indexOf("/") != -1) {

                        split = split[1].split("/");
                        if (split.length > 1) {
                            for (int i = 1; i < split.length; ++i) {
                                url_bak = StringHelper.newBuilder(url_bak, "/").append(split[i]).toString();
                            }
                        }
                        StringHelper.printConcat("url_bak:", url_bak, System.out);
                    } else {
                        StringHelper.printConcat("url_bak:", url_bak, System.out);
                    }
                    apkUrl = url_bak;
                } else {
                    apkUrl = "";
                }

                headers.put("Host", host);

            } else if (!StringUtils.isBlank(url)) {
                apkUrl = url;
            }
        }

        j.a updateInfoLazy = UpdateAppUtils.a;
        UpdateAppUtils updateAppUtils = UpdateAppUtils.f;
        updateAppUtils.a().c = apkUrl;
        updateAppUtils.a().d = headers;
        // set title
        updateAppUtils.a().a_4 = versionTitle;
        // set content
        updateAppUtils.a().b_3 = content;
        // set updateAppInfoBuilder
        updateAppUtils.a().e = updateAppInfoBuilder;
        // set dialogConfig
        updateAppUtils.a().f = dialogConfig;

        UpdateAppUtils.c = new l.b() {};
        UpdateAppUtils.b_3 = new l.c() {};
        UpdateAppUtils.e = new l.a() {
            public boolean a() {
                String tag = TAG;
                boolean finish = AppUpdateChecker.this.finishOnDismiss;
                if (!updateForced && finish) {
                    if (dialogContainerView[0] != null) {
                        Context context = dialogContainerView[0].getContext();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
                return false;
            }
        };

        if (r.b.a == null) {
            AppUtils.logError("请先调用初始化init");
        } else {
            StringBuilder builder = new StringBuilder();
            Context context = r.b.a;
            String packageName;
            if (context == null || (packageName = context.getPackageName()) == null) {
                packageName = "";
            }
            String keyName = builder.append(packageName).append(updateAppUtils.a().e.n).toString();
            boolean versionInfo = (updateAppUtils.a().e.b
                    || updateAppUtils.a().e.c
                    || updateAppUtils.a().e.e);

            if (versionInfo) {
                UpdateAppActivity.M3();
            }
            if (!versionInfo) {
                Context preferencesContext = r.b.a;
                SharedPreferences preferences;
                if (preferencesContext == null) {
                    preferences = null;
                } else {
                    preferences = preferencesContext.getSharedPreferences(preferencesContext.getPackageName(), 0);
                }
                boolean shown = preferences != null && preferences.getBoolean(keyName, false);
                if (!shown) {
                    UpdateAppActivity.M3();
                }
            }
            r.c.b(keyName, Boolean.TRUE);
        }

    }


}
