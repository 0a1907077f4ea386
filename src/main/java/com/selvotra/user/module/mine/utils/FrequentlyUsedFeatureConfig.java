/*
 * Holds fixed lookup tables for the frequently used feature entries, keyed by tab strings such as
 * "mine_tab_share". The static block fills them once, when the class is first loaded. Labels come
 * from string resources resolved at that moment, so later reads return those captured strings.
 * Icon lookups fall back to the share icon for unknown keys. Label lookups return null for unknown
 * keys.
 */
package com.selvotra.user.module.mine.utils;

import android.util.ArrayMap;

import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

/**
 * 常用功能配置
 */

public class FrequentlyUsedFeatureConfig {

    private static ArrayMap<String, String> frequentlyUsedFeatureDescConfig;
    private static ArrayMap<String, Integer> frequentlyUsedFeatureIconConfig;
    /**
     * Alias labels override the plain labels. The static block adds no entries, so alias lookups
     * currently return the plain label.
     */
    private static ArrayMap<String, String> frequentlyUsedFeatureDescAliasConfig;

    static {

        frequentlyUsedFeatureDescConfig = new ArrayMap<>();

        frequentlyUsedFeatureDescConfig.put("mine_tab_customer_service", AppResUtils.getString(R.string.customer_service));
        frequentlyUsedFeatureDescConfig.put("mine_tab_about_info", AppResUtils.getString(R.string.about_info));
        frequentlyUsedFeatureDescConfig.put("mine_tab_share", AppResUtils.getString(R.string.share_center));

        frequentlyUsedFeatureDescAliasConfig = new ArrayMap<>();

        frequentlyUsedFeatureIconConfig = new ArrayMap<>();
        frequentlyUsedFeatureIconConfig.put("mine_tab_customer_service", R.drawable.customer_service_entrance);
        frequentlyUsedFeatureIconConfig.put("mine_tab_about_info", R.drawable.version_info_entrance);
        frequentlyUsedFeatureIconConfig.put("mine_tab_share", R.drawable.share_center_entrance);
    }

    /**
     * Returns null when the key is not in the table.
     */
    public static String getFrequentlyUsedFeatureDesc(String key) {
        return frequentlyUsedFeatureDescConfig.get(key);
    }

    /**
     * An alias wins when one exists; otherwise the plain label is used, which may itself be null.
     */
    public static String getFrequentlyUsedFeatureDescAlias(String key) {
        String descAlias = frequentlyUsedFeatureDescAliasConfig.get(key);
        return descAlias != null ? descAlias : getFrequentlyUsedFeatureDesc(key);
    }

    /**
     * Unknown or null keys get the share-center icon rather than null, so callers can unbox the
     * result directly.
     */
    public static Integer getFrequentlyUsedFeatureIcon(String key) {
        Integer icon = frequentlyUsedFeatureIconConfig.get(key);
        return icon != null ? icon : R.drawable.share_center_entrance;
    }

}
