/*
 * Holds app-wide constants. A static block fixes the build flavour to release and picks the
 * production name, code and SDK keys from the prod, test and dev variants declared here.
 */
package com.selvotra.common.mvx.utils;

import com.selvotra.utils.ApkUtils;

/**
 * 一些常量
 */
@SuppressWarnings("ALL")
public class CommonConstants
{
    /**
     * Read once from ApkUtils, when the class is first loaded.
     */
    public static final String APP_VERSION_NAME = ApkUtils.getVersionName();

    /**
     * Blank finals set in the static block are not constant expressions, so other classes read
     * their values at run time.
     */
    public static final boolean DEBUG;

    public static final boolean TEST;

    public static final boolean RELEASE;

    public static final int MIN_ID_COUNT = 100;//基础ID数量

    public static final int MAX_ID_COUNT = 200;//应用ID数量上限

    public static final long RX_OPERATION_INTERVAL_SHORT = 400;//操作频率间隔（短）

    public static final long RX_OPERATION_INTERVAL_MEDIUM = 500;//操作频率间隔（中）

    public static final long RX_OPERATION_INTERVAL_LONG = 600;//操作频率间隔（长）

    public static final int DONEE_LIST_SIZE_MAX = 99;//受赠列表数量显示的最大值

    public static final int NOTIFICATION_RECORD_NEW_COUNT_MAX = 99;//未读消息数量显示的最大值

    public static final String DATA_STAGE = "pro";

    public static final String APP_CODE;

    public static final String APP_NAME;

    public static final String BUCKET_NAME_QN = "eggshiwo";

    public static final String ACCESS_KEY_QN = "YOUR_QN_ACCESS_KEY";

    public static final String SECRET_KEY_QN = "YOUR_QN_SECRET_KEY";

    public static final int SUBMIT_TRIGGER_COMMAND_COUNT = 5;

    public static final String APP_CODE_PROD = "ido.prod";
    public static final String APP_CODE_TEST = "ido.test";
    public static final String APP_CODE_DEV = "ido.dev";

    public static final String APP_NAME_PROD = "RealIDo";
    public static final String APP_NAME_TEST = "TestIDo";
    public static final String APP_NAME_DEV = "DevIDo";

    public static final String TEN_SDK_ACCESS_KEY;
    public static final String TEN_SDK_SECRET_KEY;
    public static final String TEN_SDK_SECRET_KEY_PROD = "YOUR_TEN_SDK_SECRET_KEY_PROD";
    public static final String TEN_SDK_SECRET_KEY_TEST = "YOUR_TEN_SDK_SECRET_KEY_TEST";
    public static final String TEN_SDK_SECRET_KEY_DEV = "YOUR_TEN_SDK_SECRET_KEY_DEV";

    static
    {
        // Exactly one of DEBUG, TEST and RELEASE is true; changing the flavour means changing all
        // of these assignments together.
        DEBUG = false;
        TEST = false;
        RELEASE = true;
        APP_NAME = APP_NAME_PROD;
        APP_CODE = APP_CODE_PROD;
        // The access key reuses APP_CODE, so here it is ido.prod, and it follows whichever code is
        // chosen.
        TEN_SDK_ACCESS_KEY = APP_CODE;
        TEN_SDK_SECRET_KEY = TEN_SDK_SECRET_KEY_PROD;
    }
}
