package com.selvotra.common.mvx.download.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selvotra.utils.LogUtils;

import com.selvotra.common.mvx.download.utils.DownloadHelper;
import app.util.text.StringHelper;

/**
 * 下载状态监听
 */

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public static final String TAG = DownloadHelper.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.log(Log.VERBOSE, TAG, "onReceive: intent=" + (intent != null ? intent.toUri(0) : null));

        if (intent != null) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // -1 when the broadcast has no id; the lookups below then find no URI, so nothing
                // is opened.
                long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                LogUtils.log(Log.DEBUG, TAG, StringHelper.concatStringLong("onReceive: downloadId=", downLoadId));
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                String type = manager.getMimeTypeForDownloadedFile(downLoadId);
                LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onReceive: type=", type));
                if (TextUtils.isEmpty(type)) {
                    // Used when the type is null or empty, so the intent still carries a type that
                    // any viewer matches.
                    type = "*/*";
                }

                //If the specified _ID is unknown to the Download Manager, or if it was not successfully downloaded, returns null.
                Uri uri = manager.getUriForDownloadedFile(downLoadId);
                LogUtils.log(Log.DEBUG, TAG, StringHelper.concatUri("onReceive: uri=", uri));
                if (uri != null) {
                    Intent mInstall = new Intent("android.intent.action.VIEW");
                    mInstall.setDataAndType(uri, type);
                    //注意：context为非activity的时候，一定要添加Intent.FLAG_ACTIVITY_NEW_TASK flag。否则报错
                    mInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no installed app handles the intent, this throws
                    // ActivityNotFoundException, which this method does not catch.
                    context.startActivity(mInstall);
                }
            }
        }

    }
}
