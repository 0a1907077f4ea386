/*
 * Builds and shows the app-upgrade dialog from a server-supplied AppConfigEntity through
 * UpdateAppUtils. showUpgradeDialog first decides whether the update is forced. It then fills a
 * UiConfig (custom layout, logo, blank button texts) and an UpdateConfig (force flag, Wi-Fi check,
 * notification, save path and name), and resolves the APK URL, rewriting it to a direct host with
 * a Host header when one is given. Last it registers listeners: the UI-init listener stores the
 * dialog's views in an UpdateViewHolder, the download callbacks post tasks that read that holder,
 * and the update-button listener may finish the hosting Activity.
 */
package app.mine.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;


import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.data.center.app.config.model.entity.AppDownloadInfoEntity;
import com.selvotra.user.module.R;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.common.support.AppConfig;
import app.config.endpoint.Endpoints;
import app.rxutil.RxUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import ui.UpdateAppActivity;

import update.UpdateAppUtils;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

/**
 * @description: 应用升级检查管理
 */
public class AppUpdateChecker {
    public static final String TAG = "j";
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    public static volatile AppUpdateChecker instance;
    /**
     * When true, a click on the update button of a non-forced dialog finishes the Activity hosting
     * the dialog. It is read at click time, so setting it after the dialog is shown still takes
     * effect.
     */
    public boolean finishOnDismiss;


    /**
     * Starts with finishOnDismiss false, so by default the dialog never closes its host Activity.
     */
    public AppUpdateChecker() {
        finishOnDismiss = false;

        String apkUrl = Endpoints.currentHost;
        String versionName = AppConfig.sdkVersion;

    }

    /**
     * Creates the instance on the first call only; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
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
        // Forced if the server says so or if the current version sorts below minVersion. compareTo
        // is a character-by-character string comparison, so "1.2.0" against "1.3.0" is negative
        // and forces the update. A null minVersion throws NullPointerException.
        boolean updateForced = appConfigEntity.forceUpdate || AppConfig.sdkVersion.compareTo(appConfigEntity.minVersion) < 0;
        // Forced and optional updates use different custom layouts; both must contain every view
        // id looked up in onInitUpdateUi below.
        int layoutRes = updateForced ? R.layout.layout_upgrade_dialog_forced : R.layout.layout_upgrade_dialog_optional;
        //  1.创建Dialog Custom样式,指定样式布局
        UiConfig dialogConfig = new UiConfig();
        dialogConfig.setUiType("CUSTOM");
        dialogConfig.setCustomLayoutId(layoutRes);
        int commonBlank = R.string.common_blank;
        dialogConfig.setCancelBtnText(ResourceUtils.getString2(commonBlank));
        dialogConfig.setUpdateBtnText(ResourceUtils.getString2(commonBlank));

        int logo = R.drawable.logo;
        dialogConfig.setUpdateLogoImgRes(logo);

        //  2.更新下载文件指定
        UpdateConfig updateAppInfoBuilder = new UpdateConfig();
        updateAppInfoBuilder.setForce(updateForced);
        updateAppInfoBuilder.setDebug(true);
        updateAppInfoBuilder.setCheckWifi(true);
        updateAppInfoBuilder.setShowNotification(true);

        updateAppInfoBuilder.setNotifyImgRes(logo);

        String appName = AppConfig.appName;
        // Starts as a relative folder named after the app, which the branches below prefix with a
        // storage root. For appName "Demo" on Android 10+ with scoped storage this becomes the
        // app's external Download folder plus "/Demo"; otherwise it is the shared storage root
        // plus "/Demo".
        String apkSavePath = "/" + appName;
        Application application = AwesomeUtils.getApp();
        // scoped storage: save into the app's download directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            // getExternalFilesDir returns null when shared storage is unavailable; apkSavePath
            // then stays the bare "/" + appName.
            File externalFilesDir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (externalFilesDir != null) {
                String absolutePath = externalFilesDir.getAbsolutePath();
                apkSavePath = StringHelper.appendAndBuild(new StringBuilder(), absolutePath == null ? "" : absolutePath,
                        apkSavePath);
            }
        } else {
            // Below Android 10, or while legacy external storage is still in effect, the APK goes
            // under the root of shared external storage.
            apkSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + apkSavePath;
        }
        LogUtils.log(Log.INFO, TAG, StringHelper.concat("showUpgradeDialog: apkSavePath=", apkSavePath));
        updateAppInfoBuilder.setApkSavePath(apkSavePath);
        // The app name serves as both the folder name and the file name.
        updateAppInfoBuilder.setApkSaveName(appName);

        // A one-element array, so the anonymous listeners, which can only capture effectively
        // final locals, can store the dialog's root view and read it later.
        View[] dialogContainerView = {null};

        // The server version is appended to a prefix string resource; the same text is set on the
        // version view in onInitUpdateUi.
        String versionTitle = new StringBuilder(ResourceUtils.getString2(R.string.mine_new_version_found_prefix))
                .append(appConfigEntity.version).toString();
        String content = appConfigEntity.versionInfo;
        // Fallback download URL, used when the entity has no download info or no usable url.
        String apkUrl = Endpoints.currentHost;
        HashMap<String, String> headers = new HashMap<>();
        AppDownloadInfoEntity downloadInfo = appConfigEntity.downloadInfo;
        if (downloadInfo != null) {
            String urlIP = downloadInfo.host;
            String url = downloadInfo.url;
            // With both a direct host and a url, the url's host part is swapped for
            // downloadInfo.host, and the url's own host name is sent as the Host header. The
            // request then goes to that address while the HTTP server still sees the expected
            // name.
            if (!StringUtils.isBlank(urlIP) && !StringUtils.isBlank(url)) {
                String host;
                try {
                    // A malformed url leaves host null, and that null is still put into the header
                    // map below.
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

                    // When nothing follows the host name, the URL is just the scheme, "//" and the
                    // direct host.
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
                    // A url without "//" yields an empty download URL.
                    apkUrl = "";
                }

                headers.put("Host", host);

            } else if (!StringUtils.isBlank(url)) {
                // With no direct host, the server's url is used unchanged.
                apkUrl = url;
            }
        }

        // All the settings and the listeners below go onto the same shared library instance before
        // update() is called.
        UpdateAppUtils updateAppUtils = UpdateAppUtils.getInstance();
        updateAppUtils.apkUrl(apkUrl)
                .apkHeaderMap(headers)
                // set title
                .updateTitle(versionTitle)
                // set content
                .updateContent(content)
                // set updateAppInfoBuilder
                .updateConfig(updateAppInfoBuilder)
                // set dialogConfig
                .uiConfig(dialogConfig);

        // The dialog's parts the download steps update, filled once the dialog is shown.
        UpdateViewHolder viewHolder = new UpdateViewHolder();
        // Fills the holder's one-element arrays with the layout's views; the download tasks read
        // them, so these ids must exist in both layouts.
        updateAppUtils.setOnInitUiListener(new OnInitUiListener() {
            @Override
            public void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig) {
                // Stored so that the update-button click can reach the dialog's Context.
                dialogContainerView[0] = view;
                ((AwesomeAlignTextView) view.findViewById(R.id.upgrade_action_version)).setText(versionTitle);
                ((TextView) view.findViewById(R.id.upgrade_action_content)).setText(content);
                viewHolder.downloadingLayout[0] = view.findViewById(R.id.upgrade_progress_container);
                viewHolder.finishedLayout[0] = view.findViewById(R.id.upgrade_action_container);
                viewHolder.progressBar[0] = view.findViewById(R.id.upgrade_progress_bar);
                viewHolder.progressText[0] = view.findViewById(R.id.upgrade_progress_fraction);
                viewHolder.resultText[0] = view.findViewById(R.id.btn_update_sure_text);
            }
        });
        // The download runs off the main thread; each step updates the dialog on the main thread.
        updateAppUtils.setUpdateDownloadListener(new UpdateDownloadListener() {
            @Override
            public void onStart() {
                RxUtils.runAsync(new DownloadStartedUpdate(viewHolder));
            }

            @Override
            public void onDownload(int progress) {
                // A new task is built for each progress event and captures that event's value, so
                // queued tasks never share one changing progress field.
                RxUtils.runAsync(new DownloadProgressUpdate(viewHolder, progress));
            }

            @Override
            public void onFinish() {
                RxUtils.runAsync(new DownloadSuccessUpdate(viewHolder));
            }

            @Override
            public void onError(Throwable e) {
                // Only the holder is passed to the failure task; the Throwable's details do not
                // reach the dialog.
                RxUtils.runAsync(new DownloadFailureUpdate(viewHolder));
            }
        });
        updateAppUtils.setUpdateBtnClickListener(new OnBtnClickListener() {
            @Override
            public boolean onClick() {
                boolean finish = AppUpdateChecker.this.finishOnDismiss;
                // Only a non-forced dialog with finishOnDismiss set finishes anything, and only
                // when the root view's Context is itself an Activity.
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
        });

        // Shown when the update is forced, or else the first time only.
        updateAppUtils.update();

    }


}
