/*
 * Starts file downloads in one of two ways: by handing the URL to the Android DownloadManager, or
 * by running an in-app download through UpdateAppUtils with a custom dialog. The class is a lazily
 * created singleton, so the isDownloading flag it keeps is shared by every downloadInApp call.
 * Download callbacks set and clear that flag, and the dialog's update button reads it. For the
 * system path, registerDownloadCompleteReceiver registers a receiver for ACTION_DOWNLOAD_COMPLETE
 * and returns it, and the caller must keep that object to pass to
 * unregisterDownloadCompleteReceiver.
 */
package com.selvotra.common.mvx.download.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.R;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class DownloadHelper {
    private static final String TAG = DownloadHelper.class.getSimpleName();
    /**
     * Volatile so that a thread which sees a non-null reference outside the lock also sees a fully
     * constructed instance.
     */
    private static volatile DownloadHelper sInstance;
    /**
     * Set in onStart and cleared in onFinish or onError. The update button reads it to decide
     * whether to close the hosting Activity.
     */
    private boolean isDownloading = false;

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance() {
        // Double-checked locking: the unlocked check avoids synchronizing once the instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // each creating an instance.
        if (sInstance == null) {
            synchronized (DownloadHelper.class) {
                if (sInstance == null) {
                    sInstance = new DownloadHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * download by the system DownloadManager
     */
    public void downloadBySystem(Context context, String url, String contentDisposition, String mimeType) {
        LogUtils.vTag(TAG, "downloadBySystem: url=" + url + " contentDisposition= mimeType=" + mimeType);
        // request config
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // set text for scanner type
        request.allowScanningByMediaScanner();
        // set notification bar style
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // not allow over mobile network
        request.setAllowedOverMetered(false);
        // hide from the system downloads UI
        request.setVisibleInDownloadsUi(false);
        // Roaming is allowed, but Wi-Fi is the only allowed network type; together with
        // setAllowedOverMetered(false) this keeps the download off mobile data.
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        // The name is built from contentDisposition, the URL and mimeType, and the file is saved
        // under that name in the public Downloads directory.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        LogUtils.dTag(TAG, "downloadBySystem: fileName=" + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // add download task
        long downloadId = downloadManager.enqueue(request);
        // The id returned by enqueue is only logged, so nothing here can later query or cancel
        // this particular download.
        LogUtils.dTag(TAG, "downloadBySystem: downloadId=" + downloadId);
    }

    /**
     * Each call creates and registers a new receiver for ACTION_DOWNLOAD_COMPLETE, so every
     * returned receiver needs its own unregister call on the same Context.
     */
    public BroadcastReceiver registerDownloadCompleteReceiver(Context context) {
        DownloadCompleteReceiver downloadCompleteReceiver = new DownloadCompleteReceiver();
        // ACTION_DOWNLOAD_COMPLETE : download finished
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadCompleteReceiver, intentFilter);
        return downloadCompleteReceiver;
    }

    public void unregisterDownloadCompleteReceiver(Context context, DownloadCompleteReceiver downloadCompleteReceiver) {
        context.unregisterReceiver(downloadCompleteReceiver);
    }

    public void downloadInApp(Context context, final String url, String contentDisposition, String mimeType) {
        // onInitUpdateUi looks up three views by id in this layout. download_action_content is
        // used without a null check, while the other two are checked before use.
        int layout_download_dialog_optional = R.layout.layout_download_dialog_optional;
        int customLayoutId = layout_download_dialog_optional;
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(customLayoutId);
        uiConfig.setCancelBtnText(AppResUtils.getString(R.string.common_blank));
        uiConfig.setUpdateBtnText(AppResUtils.getString(R.string.common_blank));
        // toast text when downloading
        uiConfig.setDownloadingToastText(AppResUtils.getString(R.string.file_downloading));
        // dialog logo
        uiConfig.setUpdateLogoImgRes(R.drawable.logo);

        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setForce(false);
        updateConfig.setDebug(true);
        updateConfig.setCheckWifi(true);
        updateConfig.setShowNotification(true);
        updateConfig.setNotifyImgRes(R.drawable.logo);
        // Single-element arrays give the anonymous listeners below a mutable slot. Locals captured
        // by inner classes must be effectively final, so the views found in onInitUpdateUi are
        // stored at index 0 and read later by the download callbacks.
        final ConstraintLayout[] downloadActionContainer = new ConstraintLayout[1];
        final AwesomeAlignTextView[] downloadConfirmText = new AwesomeAlignTextView[1];

        UpdateAppUtils.getInstance()
                .apkUrl(url)
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .setOnInitUiListener(new OnInitUiListener() {
                    @Override
                    public void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig) {
                        // The dialog text is the file_download_url_desc format string filled in
                        // with the download URL.
                        TextView contentText = view.findViewById(R.id.download_action_content);
                        downloadConfirmText[0] = view.findViewById(R.id.btn_update_sure_text);
                        contentText.setText(String.format(AppResUtils.getString(R.string.file_download_url_desc), url));
                        downloadActionContainer[0] = view.findViewById(R.id.download_action_container);
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        isDownloading = true;
                        // Hides the action container while the download runs; the null check
                        // covers a container that onInitUpdateUi has not stored.
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (downloadActionContainer[0] != null) {
                                    downloadActionContainer[0].setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDownload(int i) {
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag stops a later button press from closing the Activity;
                        // the container is then shown again with the success text.
                        isDownloading = false;
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (downloadActionContainer[0] != null) {
                                    downloadActionContainer[0].setVisibility(View.VISIBLE);
                                }
                                if (downloadConfirmText[0] != null) {
                                    downloadConfirmText[0].setText(AppResUtils.getString(R.string.file_download_success));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.v(TAG, "showUpdateDialog onDownload: throwable=" + throwable.getMessage());
                        // Same steps as onFinish, but the confirm text shows file_download_failure
                        // instead.
                        isDownloading = false;
                        RxjavaUtil.doInUIThread(new UITask<Void>() {
                            @Override
                            public void doInUIThread() {
                                if (downloadActionContainer[0] != null) {
                                    downloadActionContainer[0].setVisibility(View.VISIBLE);
                                }
                                if (downloadConfirmText[0] != null) {
                                    downloadConfirmText[0].setText(AppResUtils.getString(R.string.file_download_failure));
                                }
                            }
                        });
                    }
                })
                // start
                .setUpdateBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        Log.i(TAG, "onClick: isDownloading=" + isDownloading);
                        // While a download runs, pressing the update button finishes the Activity
                        // reached through the container's Context. If that Context is not an
                        // Activity, or the container was never found, nothing is closed.
                        if (isDownloading) {
                            if (downloadActionContainer[0] != null) {
                                Context context1 = downloadActionContainer[0].getContext();
                                if (context1 instanceof Activity) {
                                    ((Activity) context1).finish();
                                }
                            }
                        }
                        return false;
                    }
                })
                .update();
    }

}
