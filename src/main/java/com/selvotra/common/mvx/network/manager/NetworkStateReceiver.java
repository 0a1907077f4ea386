/*
 * Handles connectivity broadcasts. It shows a short toast when the network is down, and on every
 * such broadcast it posts a common-target network-state event on the default EventBus, carrying
 * the connection flag as the text "true" or "false".
 */
package com.selvotra.common.mvx.network.manager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import app.util2.NetworkUtils;
import com.selvotra.common.mvx.R;
import com.selvotra.common.mvx.model.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("MissingPermission")
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, even if the receiver is registered for
        // more.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (!NetworkUtils.isNetworkConnected()) {
                Toast.makeText(context, context.getString(R.string.network_not_good), Toast.LENGTH_SHORT).show();
            }
            boolean isConnected = NetworkUtils.isNetworkConnected();
            TargetInfo targetInfo = new DetailedTargetInfo();
            targetInfo.target = CommonEvent.TARGET_COMMON;
            targetInfo.type = CommonEvent.TYPE_COMMON_NETWORK_STATE_CHANGE;
            // Subscribers get the flag as a string, e.g. a lost connection is posted as "false"
            // rather than a boolean.
            targetInfo.data = "" + isConnected;
            EventBus.getDefault().post(targetInfo);
        }
    }
}
