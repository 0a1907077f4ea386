// Stand-in for UpdateAppUtils (update.UpdateAppUtils): the caller configures one update (APK url,
// headers, texts, UpdateConfig, UiConfig, listeners); update() shows ui.UpdateAppActivity, whose
// update button downloads the APK with OkHttp into apkSavePath/apkSaveName.apk and opens it.
package update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import model.UpdateInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ui.UpdateAppActivity;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final String CHANNEL_ID = "update_app";
    private static final int NOTIFY_ID = 0x7e57;

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context context;

    private UpdateInfo updateInfo = new UpdateInfo();
    private OnInitUiListener onInitUiListener;
    private UpdateDownloadListener updateDownloadListener;
    private OnBtnClickListener updateBtnClickListener;
    private OnBtnClickListener cancelBtnClickListener;
    private volatile boolean downloading;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        updateInfo.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils apkHeaderMap(Map<String, String> headers) {
        updateInfo.apkHeaderMap = headers;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        updateInfo.updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        updateInfo.updateContent = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateInfo.config = config;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        updateInfo.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener listener) {
        onInitUiListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        updateDownloadListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateBtnClickListener(OnBtnClickListener listener) {
        updateBtnClickListener = listener;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        cancelBtnClickListener = listener;
        return this;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public OnInitUiListener getOnInitUiListener() {
        return onInitUiListener;
    }

    public OnBtnClickListener getUpdateBtnClickListener() {
        return updateBtnClickListener;
    }

    public OnBtnClickListener getCancelBtnClickListener() {
        return cancelBtnClickListener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Shows the update dialog: always for a forced update, otherwise only the first time for this
     * serverVersionName (remembered in the app's own preferences).
     */
    public void update() {
        if (context == null) {
            Log.e(TAG, "call UpdateAppUtils.init(context) first");
            return;
        }
        String key = context.getPackageName() + updateInfo.config.getServerVersionName();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if (updateInfo.config.isForce() || !prefs.getBoolean(key, false)) {
            UpdateAppActivity.launch();
        }
        prefs.edit().putBoolean(key, true).apply();
    }

    /** Downloads the APK on a new thread, then opens it for install. */
    public void downloadApk() {
        if (downloading) return;
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download();
                    notifyProgress(100, true);
                    if (updateDownloadListener != null) updateDownloadListener.onFinish();
                    installApk(apk);
                } catch (Exception e) {
                    Log.e(TAG, "download failed", e);
                    cancelNotification();
                    if (updateDownloadListener != null) updateDownloadListener.onError(e);
                } finally {
                    downloading = false;
                }
            }
        }, "update-app-download").start();
    }

    private File download() throws IOException {
        UpdateConfig config = updateInfo.config;
        if (updateDownloadListener != null) updateDownloadListener.onStart();
        Request.Builder builder = new Request.Builder().url(updateInfo.apkUrl);
        if (updateInfo.apkHeaderMap != null) {
            for (Map.Entry<String, String> header : updateInfo.apkHeaderMap.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) builder.header(header.getKey(), header.getValue());
            }
        }
        String folder = config.getApkSavePath() != null ? config.getApkSavePath() : context.getExternalFilesDir(null) + "/apk";
        String name = config.getApkSaveName() != null ? config.getApkSaveName() : context.getPackageName();
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) throw new IOException("cannot create " + dir);
        File apk = new File(dir, name + ".apk");
        Response response = new OkHttpClient().newCall(builder.build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " " + response.message());
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress(percent, false);
                        if (updateDownloadListener != null) updateDownloadListener.onDownload(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            response.close();
        }
        return apk;
    }

    private void notifyProgress(int percent, boolean finished) {
        UpdateConfig config = updateInfo.config;
        if (!config.isShowNotification()) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "update", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = config.getNotifyImgRes() != 0 ? config.getNotifyImgRes() : context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download)
                .setContentTitle(updateInfo.updateTitle)
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(!finished)
                .setAutoCancel(finished);
        manager.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(NOTIFY_ID);
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + apk, e);
        }
    }
}
