/*
 * A lifecycle observer singleton that listens for finished system downloads only while its owner
 * is resumed. onResume registers a new DownloadCompleteReceiver for ACTION_DOWNLOAD_COMPLETE on
 * the app context and keeps it in receiver. onPause unregisters that stored receiver.
 */
package com.selvotra.common.mvx.download.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selvotra.common.mvx.download.utils.DownloadCompleteReceiver;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

import com.selvotra.common.mvx.download.utils.DownloadHelper;
import app.util.text.StringHelper;

public class DownloadReceiverManager  implements DefaultLifecycleObserver {
    public DownloadCompleteReceiver receiver;
    private DownloadReceiverManager() {}

    public static final DownloadReceiverManager INSTANCE = new DownloadReceiverManager();

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DownloadHelper helper = DownloadHelper.getInstance();
        Context context = AwesomeUtils.getContext();
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, filter);
        // Replaces any earlier reference, so onPause can unregister only the receiver from the
        // latest onResume.
        this.receiver = receiver;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        try {
            DownloadHelper helper = DownloadHelper.getInstance();
            Context context = AwesomeUtils.getContext();
            DownloadCompleteReceiver receiver = this.receiver;
            // If this receiver is not registered, as on a pause with no prior resume, the
            // framework throws; the catch logs that instead of crashing.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtils.log(Log.ERROR, "DownloadReceiverManager", StringHelper.appendException(e, StringHelper.newBuilder("onPause: e=")));
        }
    }

}
