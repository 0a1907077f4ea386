package com.selvotra.common.mvx.utils;

/**
 * <pre>
 *     desc   :       通用测试配置
 * </pre>
 */
public class CommonTestConfig {

    /**
     * 缓存从SD卡复制开关，测试用，使用完需要改成false
     */
    public final static boolean COPY_ON = false;
    /**
     * AROUTER_DEBUG
     */
    public final static boolean DEBUG_AROUTER = true;
    /**
     * 匹配详情列表更新逻辑全部更新还是单个更新，正常请改成true
     */
    public final static boolean UPDATE_DETAIL_LIST_SINGLE = true;
    /**
     * 匹配列表更新逻辑全部更新还是单个更新，正常请改成true
     */
    public final static boolean UPDATE_LIST_SINGLE = true;
    /**
     * 匹配列表缓存从内存还是DB读取，正常请改成false
     */
    public final static boolean MATCH_CACHE_USE_DB = false;

}
