/*
 * MVVM base activity built on the data-binding page. When it is destroyed, it removes the shared
 * download-receiver and network-state singletons as observers of its lifecycle, so they get no
 * further callbacks from this activity.
 */
package com.selvotra.common.mvx.mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kunminx.architecture.ui.page.DataBindingActivity;
import com.selvotra.common.mvx.download.manager.DownloadReceiverManager;
import com.selvotra.common.mvx.network.manager.NetworkStateManager;

public abstract class BaseActivity extends DataBindingActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(DownloadReceiverManager.INSTANCE);
        getLifecycle().removeObserver(NetworkStateManager.INSTANCE);
    }
}
