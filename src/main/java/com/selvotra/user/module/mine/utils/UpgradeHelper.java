/*
 * Builds and launches the in-app upgrade flow from a server AppConfigEntity. It decides whether
 * the update is forced, picks the matching custom dialog layout, and works out where the APK is
 * saved and which URL and Host header download it. It then hands all of this to UpdateAppUtils.
 * The dialog's views are captured when its UI is initialised, and the download callbacks later use
 * them to swap between an action panel and a progress panel. One shared instance keeps the last
 * chosen download URL and a downloading flag that the update button reads.
 */
package com.selvotra.user.module.mine.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.progress.NumberProgressBar;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.route.utils.RouteConstants;
import com.selvotra.user.module.R;
import com.selvotra.user.module.config.model.entity.AppConfigEntity;
import com.selvotra.user.module.config.model.entity.AppDownloadInfoEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import app.util2.StringUtils;
import com.selvotra.utils.UrlUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * description: 升级助手类.
 *
 */
public class UpgradeHelper {

    private static final String TAG = "UpgradeHelper";
    /**
     * Header name that carries the URL's original host when the download is sent to a different
     * host.
     */
    private static final String APK_HEADER_HOST_KEY = "Host";

    /**
     * APK下载地址.
     */
    private String mApkDownloadUrl = String.format(RouteConstants.APK_URL_DYNAMIC, CommonConstants.APP_VERSION_NAME);

    /**
     * Set true by onStart and false by onFinish or onError. Because the instance is shared, it
     * carries over between calls to showUpgradeDialog and is read by the update button handler.
     */
    private boolean isDownloading = false;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object once
     * another thread has assigned it.
     */
    private volatile static UpgradeHelper sInstance;

    private UpgradeHelper() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both passed the first check from creating two instances.
     */
    public static UpgradeHelper getInstance() {
        if (null == sInstance) {
            synchronized (UpgradeHelper.class) {
                if (null == sInstance) {
                    sInstance = new UpgradeHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取APK下载地址.
     */
    public String getApkDownloadUrl() {
        // Holds the URL built from the running app's version until showUpgradeDialog runs, and
        // after that the URL the last call chose for the download.
        return mApkDownloadUrl;
    }

    /**
     * 显示更新提示框.
     */
    public void showUpgradeDialog(final AppConfigEntity appConfig) {
        // The update is forced when the server flag is set or when the running version name sorts
        // before minVersion under String.compareTo. The result selects both the layout and the
        // force flag below.
        boolean isNeedForceUpdate = false;
        if (appConfig.forceUpdate || CommonConstants.APP_VERSION_NAME.compareTo(appConfig.minVersion) < 0) {
            isNeedForceUpdate = true;
        }
        int layoutId;
        if (isNeedForceUpdate) {
            layoutId = R.layout.layout_upgrade_dialog_forced;
        } else {
            layoutId = R.layout.layout_upgrade_dialog_optional;
        }
        final UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(layoutId);
        // Button texts are left blank here; the visible confirm label is the btn_update_sure_text
        // view, which the download callbacks rewrite.
        uiConfig.setCancelBtnText(AppResUtils.getString(R.string.common_blank));
        uiConfig.setUpdateBtnText(AppResUtils.getString(R.string.common_blank));
        uiConfig.setUpdateLogoImgRes(R.drawable.logo);

        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setForce(isNeedForceUpdate);
        updateConfig.setDebug(true);
        updateConfig.setCheckWifi(true);
        updateConfig.setShowNotification(true);
        updateConfig.setNotifyImgRes(R.drawable.logo);

        // 构造apk的保存路径名.
        String apkSavePath = String.format("/%s", CommonConstants.APP_NAME);
        Application app = AwesomeUtils.getApp();
        // On Android 10 and later without legacy storage, the APK goes under the app-specific
        // Downloads directory, and if that directory is null the path stays the bare "/" plus
        // APP_NAME. Otherwise it goes under the external storage root: a root of
        // /storage/emulated/0 with app name Foo gives /storage/emulated/0/Foo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            File externalFilesDir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (null != externalFilesDir) {
                String apkParentPath = externalFilesDir.getAbsolutePath();
                apkParentPath = apkParentPath == null ? "" : apkParentPath;
                apkSavePath = apkParentPath + apkSavePath;
            }
        } else {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            apkSavePath = path + apkSavePath;
        }
        LogUtils.iTag(TAG, "showUpgradeDialog: apkSavePath=" + apkSavePath);
        updateConfig.setApkSavePath(apkSavePath);
        String apkSaveName = CommonConstants.APP_NAME;
        updateConfig.setApkSaveName(apkSaveName);
        // One-element arrays act as mutable holders. The anonymous listeners can capture only
        // effectively final locals, yet the views are found later in onInitUpdateUi and then read
        // by the download callbacks.
        final ConstraintLayout[] upgradeActionContainer = new ConstraintLayout[1];
        final AwesomeAlignTextView[] upgradeConfirmText = new AwesomeAlignTextView[1];
        final ConstraintLayout[] upgradeProgressContainer = new ConstraintLayout[1];
        final NumberProgressBar[] numberProgressBar = new NumberProgressBar[1];
        final AwesomeAlignTextView[] upgradeProgressFraction = new AwesomeAlignTextView[1];

        String updateTitle = String.format(AppResUtils.getString(R.string.mine_new_version_found), appConfig.version);
        String updateContent = appConfig.versionInfo;

        // The default URL comes from the template and the server's new version; downloadInfo below
        // may replace it.
        String apkUrl = String.format(RouteConstants.APK_URL_DYNAMIC, appConfig.version);
        Map<String, String> apkHeaderMap = new HashMap<>();

        AppDownloadInfoEntity downloadInfo = appConfig.downloadInfo;
        if (null != downloadInfo) {
            String host = downloadInfo.host;
            String url = downloadInfo.url;
            // With both host and url set, the url is rewritten onto host and the url's original
            // host is sent as the Host header. With only url set, it is used as is and no header
            // is added. Otherwise the default URL stays.
            if (!StringUtils.isBlank(host) && !StringUtils.isBlank(url)) {
                String apkHost = UrlUtils.getHost(url);
                apkUrl = UrlUtils.replaceHost(host, url);
                apkHeaderMap.put(APK_HEADER_HOST_KEY, apkHost);
            } else if (!StringUtils.isBlank(url)) {
                apkUrl = url;
            }
        }

        // 保存下载的apk下载地址.
        mApkDownloadUrl = apkUrl;

        // Copied because isNeedForceUpdate is reassigned above, so the click listener cannot
        // capture it directly.
        boolean finalIsNeedForceUpdate = isNeedForceUpdate;
        UpdateAppUtils
                .getInstance()
                .apkUrl(apkUrl)
                .apkHeaderMap(apkHeaderMap)
                .updateTitle(updateTitle)
                .updateContent(updateContent)
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .setOnInitUiListener(new OnInitUiListener() {
                    // Runs with the inflated custom view: it fills in the version and release
                    // notes and stores the panels, progress bar and texts that the later callbacks
                    // toggle. findViewById returns null for ids absent from the inflated layout,
                    // so every later use is null-checked.
                    @Override
                    public void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig) {
                        AwesomeAlignTextView upgradeVersion = view.findViewById(R.id.upgrade_action_version);
                        TextView upgradeContent = view.findViewById(R.id.upgrade_action_content);
                        upgradeConfirmText[0] = view.findViewById(R.id.btn_update_sure_text);

                        upgradeVersion.setText(String.format(AppResUtils.getString(R.string.mine_new_version_found_version), appConfig.version));
                        upgradeContent.setText(appConfig.versionInfo);

                        AwesomeAlignTextView upgradeProgressVersion = view.findViewById(R.id.upgrade_progress_version);
                        if (null != upgradeProgressVersion) {
                            upgradeProgressVersion.setText(String.format(AppResUtils.getString(R.string.mine_new_version_found_version), appConfig.version));
                        }

                        // 更新进度
                        upgradeActionContainer[0] = view.findViewById(R.id.upgrade_action_container);
                        upgradeProgressContainer[0] = view.findViewById(R.id.upgrade_progress_container);
                        numberProgressBar[0] = view.findViewById(R.id.upgrade_progress_bar);
                        upgradeProgressFraction[0] = view.findViewById(R.id.upgrade_progress_fraction);
                    }
                })
                // 注册下载监听.
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    // Marks the download as running, then on the UI thread shows the progress
                    // panel, hides the action panel and resets the fraction text to 0.
                    @Override
                    public void onStart() {
                        isDownloading = true;
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (null != upgradeProgressContainer[0]) {
                                    upgradeProgressContainer[0].setVisibility(View.VISIBLE);
                                }
                                if (null != upgradeActionContainer[0]) {
                                    upgradeActionContainer[0].setVisibility(View.GONE);
                                }
                                if (null != upgradeProgressFraction[0]) {
                                    upgradeProgressFraction[0].setText(String.format(AppResUtils.getString(R.string.mine_upgrade_progress_fraction), 0));
                                }
                            }
                        });
                    }

                    // progress goes unchanged to both the bar and the fraction text, and each
                    // update is posted to the UI thread.
                    @Override
                    public void onDownload(int progress) {
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (null != numberProgressBar[0]) {
                                    numberProgressBar[0].setProgress(progress);
                                }
                                if (null != upgradeProgressFraction[0]) {
                                    upgradeProgressFraction[0].setText(String.format(AppResUtils.getString(R.string.mine_upgrade_progress_fraction), progress));
                                }
                            }
                        });
                    }

                    // Clears the flag and restores the action panel with the success text, so the
                    // button is visible again after the download.
                    @Override
                    public void onFinish() {
                        isDownloading = false;
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (null != upgradeProgressContainer[0]) {
                                    upgradeProgressContainer[0].setVisibility(View.GONE);
                                }
                                if (null != upgradeActionContainer[0]) {
                                    upgradeActionContainer[0].setVisibility(View.VISIBLE);
                                }
                                if (null != upgradeConfirmText[0]) {
                                    upgradeConfirmText[0].setText(AppResUtils.getString(R.string.mine_upgrade_download_success));
                                }
                            }
                        });
                    }

                    // Same restore as onFinish but with the failure text; clearing the flag means
                    // a later click is not treated as an ongoing download.
                    @Override
                    public void onError(Throwable throwable) {
                        Log.v(TAG, "showUpdateDialog onDownload: throwable=" + throwable.getMessage());
                        isDownloading = false;
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (null != upgradeProgressContainer[0]) {
                                    upgradeProgressContainer[0].setVisibility(View.GONE);
                                }
                                if (null != upgradeActionContainer[0]) {
                                    upgradeActionContainer[0].setVisibility(View.VISIBLE);
                                }
                                if (null != upgradeConfirmText[0]) {
                                    upgradeConfirmText[0].setText(AppResUtils.getString(R.string.mine_upgrade_download_failure));
                                }
                            }
                        });
                    }
                })
                // 升级按钮点击事件.
                .setUpdateBtnClickListener(new OnBtnClickListener() {

                    // A click finishes the Activity hosting the dialog's views only for an
                    // optional update whose download is running. The context comes from the action
                    // container, so nothing happens if that view was never found or its context is
                    // not an Activity. A forced update is never closed here.
                    @Override
                    public boolean onClick() {
                        Log.i(TAG, "onClick: isDownloading=" + isDownloading);
                        // 如果是非强制更新, 并且当前正在下载.
                        if (!finalIsNeedForceUpdate && isDownloading) {
                            // 点击升级就直接关闭Activity.
                            if (null != upgradeActionContainer[0]) {
                                Context context = upgradeActionContainer[0].getContext();
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                        }
                        return false;
                    }
                })
                .update();
    }

}
