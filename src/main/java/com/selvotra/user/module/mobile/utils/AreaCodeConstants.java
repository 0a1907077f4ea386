/*
 * Maps the displayed name of each of four regions, read from string resources, to a numeric region
 * ID and to a description string; both maps are built once in the static initializer.
 */
package com.selvotra.user.module.mobile.utils;

import android.util.ArrayMap;

import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

/**
 * description: 地区码常量类.
 */
public class AreaCodeConstants {

    /**
     * 中国大陆地区 ID.
     */
    public static final String AREA_CODE_ID_MAINLAND_CHINA = "1001";
    /**
     * 中国澳门地区 ID.
     */
    public static final String AREA_CODE_ID_MACAO_CHINA = "1002";
    /**
     * 中国香港地区 ID.
     */
    public static final String AREA_CODE_ID_HONGKONG_CHINA = "1003";
    /**
     * 中国台湾地区 ID.
     */
    public static final String AREA_CODE_ID_TAIWAN_CHINA = "1004";

    /**
     * Keyed by the resolved resource text rather than the resource id, so callers must pass the
     * same text that getString returned. If two names resolved to the same text, the later put
     * would overwrite the earlier one.
     */
    private static ArrayMap<String, String> areaCodeIdConfig = new ArrayMap<>();
    private static ArrayMap<String, String> areaCodeDescConfig;

    static {
        areaCodeIdConfig.put(AppResUtils.getString(R.string.area_code_mainland_china), AREA_CODE_ID_MAINLAND_CHINA);
        areaCodeIdConfig.put(AppResUtils.getString(R.string.area_code_macao_china), AREA_CODE_ID_MACAO_CHINA);
        areaCodeIdConfig.put(AppResUtils.getString(R.string.area_code_hongkong_china), AREA_CODE_ID_HONGKONG_CHINA);
        areaCodeIdConfig.put(AppResUtils.getString(R.string.area_code_taiwan_china), AREA_CODE_ID_TAIWAN_CHINA);

        areaCodeDescConfig = new ArrayMap<>();
        areaCodeDescConfig.put(AppResUtils.getString(R.string.area_code_mainland_china), AppResUtils.getString(R.string.area_code_desc_mainland_china));
        areaCodeDescConfig.put(AppResUtils.getString(R.string.area_code_macao_china), AppResUtils.getString(R.string.area_code_desc_macao_china));
        areaCodeDescConfig.put(AppResUtils.getString(R.string.area_code_hongkong_china), AppResUtils.getString(R.string.area_code_desc_hongkong_china));
        areaCodeDescConfig.put(AppResUtils.getString(R.string.area_code_taiwan_china), AppResUtils.getString(R.string.area_code_desc_taiwan_china));
    }

    /**
     * 获取地区 ID.
     */
    public static String getAreaCodeId(String key){
        // Returns null for any key that is not one of the four names, including a null key.
        return areaCodeIdConfig.get(key);
    }

    /**
     * 获取地区描述.
     */
    public static String getAreaCodeDesc(String key){
        // Same lookup against the description map; an unknown name gives null rather than a
        // default.
        return areaCodeDescConfig.get(key);
    }

}
