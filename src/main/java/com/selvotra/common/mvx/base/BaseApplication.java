/*
 * Application entry point that publishes itself through the static instance field and owns an
 * app-wide ViewModelStore. In onCreate it turns logging off, initialises routing, utility,
 * resource, time-zone and update libraries with this context, and queues a DateLabelTask on a
 * thread pool.
 */
package com.selvotra.common.mvx.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ThreadUtils;

import app.common.support.AppConfig;
import app.datetime.DateLabelTask;
import app.util2.ResourceUtils;

import net.danlew.android.joda.JodaTimeAndroid;

import update.UpdateAppUtils;

public class BaseApplication extends Application implements ViewModelStoreOwner {

    public static final String TAG = BaseApplication.class.getSimpleName();

    public static BaseApplication instance;

    public static String scenarioId;

    // MVVM拓展应用：Application 级别的 ViewModelStore
    public ViewModelStore viewModelStore;
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Created first in onCreate because getViewModelStore returns this field, which is null
        // before this line runs.
        viewModelStore = new ViewModelStore();

        instance = this;

        {
            LogUtils.Config logConfig = LogUtils.CONFIG;
            String sdkVersion = AppConfig.sdkVersion;
            logConfig.logSwitch = false;

            ARouter.init(this);
        }
        Utils.init(this);
        AwesomeUtils.init(this);
        ResourceUtils.init(this);

        JodaTimeAndroid.init(this);

        UpdateAppUtils.init(this);

        {
            // Runs on the pool returned for type -8, so onCreate returns without waiting for the
            // task.
            ThreadUtils.getPoolByType(-8).execute(new DateLabelTask(this));
        }
    }

}
