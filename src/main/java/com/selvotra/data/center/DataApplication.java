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
        // The data centre's stores (DataCache, its command helper) need the application. Its Realm
        // configuration is replaced by MyApplication's, which is set after this.
        DataCenter.getInstance().init(this);
        // 无需展示隐私政策时直接初始化三方库
        if (!AppInitializer.needShowPrivacyPolicy(this)) {
            AppInitializer.initLibraries(this);
        }
    }
}
