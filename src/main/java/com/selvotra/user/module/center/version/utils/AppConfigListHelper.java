/*
 * Turns fetched app config entities into list items for the version history list.
 * convertToAppConfigListItemList first drops entries whose version string sorts after the running
 * app's version name, then maps each remaining entity through convertToAppConfigListItem, which
 * copies the shared fields and adds a formatted title and a day-precision date. All methods are
 * static and hold no state, and the private constructor keeps the class from being instantiated.
 */
package com.selvotra.user.module.center.version.utils;

import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.utils.AppResUtils;
import app.util2.DateUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * App配置列表相关的辅助类（工具方法）
 */
public class AppConfigListHelper {

    private static final String TAG = "AppConfigListHelper";

    private AppConfigListHelper() {
        // do nothing yet.
    }

    /**
     * 过滤获取到的App配置实体列表
     *
     * @param appConfigEntityList 获取到的App配置实体列表
     * @return 过滤后的App配置实体列表
     */
    private static List<AppConfigEntity> filterAppConfigEntityList(List<AppConfigEntity> appConfigEntityList) {
        // Starts as an empty list so a null or empty input yields an empty result rather than
        // null.
        List<AppConfigEntity> newAppConfigEntityList = new ArrayList<>(0);
        if (ObjectUtils.isNotEmpty(appConfigEntityList)) {
            // Uses String.compareTo, a character-by-character lexicographic comparison, so an
            // entry whose version equals the app's version name is kept.
            newAppConfigEntityList = Stream.of(appConfigEntityList)
                    .filter(appConfigEntity -> (appConfigEntity.version.compareTo(CommonConstants.APP_VERSION_NAME) <= 0))
                    .collect(Collectors.toList());
        }

        return newAppConfigEntityList;
    }

    /**
     * 转换App配置实体列表为展现在App配置列表的App配置列表项目列表
     * <p>
     * 转换对应的版本号显示等
     *
     * @param appConfigEntityList App配置实体列表
     * @return 展现在App配置列表的App配置列表项目列表
     */
    public static List<AppConfigItem> convertToAppConfigListItemList(List<AppConfigEntity> appConfigEntityList) {
        // Precondition: the argument must not be null, since size() is read here before any empty
        // check runs.
        Log.v(TAG, "convertToAppConfigListItemList: appConfigEntityList.size()=" + appConfigEntityList.size());

        // 过滤：过滤掉版本大于当前版本的项目
        List<AppConfigEntity> newAppConfigEntityList = filterAppConfigEntityList(appConfigEntityList);
        // 转换
        List<AppConfigItem> appConfigListItemList = new ArrayList<>(0);
        if (ObjectUtils.isNotEmpty(newAppConfigEntityList)) {
            Log.i(TAG, "convertToAppConfigListItemList: newAppConfigEntityList.size()=" + newAppConfigEntityList.size());

            // Sized to the filtered count, because exactly one item is added per remaining entity,
            // in input order.
            appConfigListItemList = new ArrayList<>(newAppConfigEntityList.size());
            for (AppConfigEntity appConfigEntity : newAppConfigEntityList) {
                // 单个 App 配置实体转换为 App 配置列表项目
                AppConfigItem appConfigListItem = convertToAppConfigListItem(appConfigEntity);
                // 添加到列表
                appConfigListItemList.add(appConfigListItem);
            }
        }

        return appConfigListItemList;
    }

    /**
     * 转换单个 App 配置实体为展现在App配置列表的项目
     *
     * @param appConfigEntity App配置实体
     * @return 展现在App配置列表的项目
     */
    public static AppConfigItem convertToAppConfigListItem(AppConfigEntity appConfigEntity) {
        // Each field below is assigned directly from the entity; versionDesc and createDateDesc
        // are the only values computed here.
        AppConfigItem appConfigItem = new AppConfigItem();
        appConfigItem.appId = appConfigEntity.appId;
        appConfigItem.updateTime = appConfigEntity.updateTime;
        appConfigItem.version = appConfigEntity.version;
        appConfigItem.minVersion = appConfigEntity.minVersion;
        appConfigItem.versionInfo = appConfigEntity.versionInfo;
        appConfigItem.forceUpdate = appConfigEntity.forceUpdate;
        appConfigItem.createTime = appConfigEntity.createTime;
        appConfigItem.downloadInfo = appConfigEntity.downloadInfo;

        // 额外的
        appConfigItem.versionDesc = String.format(AppResUtils.getString(R.string.mine_version_history_item_title),
                appConfigEntity.version);
        // createTime is treated as seconds: for example 86400 becomes 86,400,000 ms, which is then
        // formatted with the pattern yyyy-MM-dd.
        appConfigItem.createDateDesc = DateUtils.millis2String(
                TimeUnit.SECONDS.toMillis(appConfigEntity.createTime),
                "yyyy-MM-dd");

        return appConfigItem;
    }
}
