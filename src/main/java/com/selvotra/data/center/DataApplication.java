package com.selvotra.data.center;

import com.selvotra.common.mvx.base.BaseApplication;

import app.startup.AppInitializer;

/**
 * Third-party libraries are initialized here only when no privacy policy needs showing. Otherwise
 * this method leaves them uninitialized.
 */
public class DataApplication extends BaseApplication {
    public static final String simpleName = DataApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // 无需展示隐私政策时直接初始化三方库
        if (!AppInitializer.needShowPrivacyPolicy(this)) {
            AppInitializer.initLibraries(this);
        }
    }
}
