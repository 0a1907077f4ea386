/*
 * Lifecycle-driven singleton that keeps a connectivity broadcast receiver registered on the
 * application context only while an observing owner is resumed. onResume registers a fresh
 * receiver for CONNECTIVITY_ACTION, and onPause unregisters it.
 */
package com.selvotra.common.mvx.network.manager;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

/**
 * 网络状态监听 - 管理者角色
 */
public class NetworkStateManager implements DefaultLifecycleObserver {

    public static final NetworkStateManager INSTANCE = new NetworkStateManager();
    public NetworkStateReceiver receiver;

    private NetworkStateManager() {
        super();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException;
            // the catch logs the message so pausing does not crash.
            AwesomeUtils.getApp().unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtils.log(Log.ERROR, "NetworkStateManager", "onPause: e=" + e.getMessage());
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        receiver = new NetworkStateReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        AwesomeUtils.getApp().registerReceiver(receiver, filter);
    }

}
