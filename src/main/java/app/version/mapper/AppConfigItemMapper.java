/*
 * Turns app config entities into version-history list items. AppConfigVersionFilter drops entities
 * whose version is above the app's sdkVersion. Each remaining entity is copied field by field and
 * given a display title and a creation date string. The order is kept, and an input that
 * CollectionUtils.isNotEmpty rejects yields an empty list.
 */
package app.version.mapper;

import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;

import app.util.AppUtils.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.DateUtils;
import app.util2.ResourceUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppConfigItemMapper {
    public static final int DEFAULT_INT = 0;

    public static List<AppConfigItem> toAppConfigItems(List<AppConfigEntity> items) {
        List<AppConfigEntity> filteredAppConfigs = CollectionUtils.isNotEmpty(items)
                ? (List<AppConfigEntity>) Stream.of(items).filter(AppConfigVersionFilter.INSTANCE).collect(Collectors.toList())
                : new ArrayList<>(DEFAULT_INT);

        // The list is sized to the filtered count so adding never has to grow it, and it starts at
        // zero capacity when nothing passes.
        List<AppConfigItem> resultList = CollectionUtils.isNotEmpty(filteredAppConfigs)
                ? new ArrayList<>(filteredAppConfigs.size())
                : new ArrayList<>(DEFAULT_INT);

        for (AppConfigEntity entity : filteredAppConfigs) {
            AppConfigItem item = toAppConfigItem(entity);
            resultList.add(item);
        }

        return resultList;
    }

    private static AppConfigItem toAppConfigItem(AppConfigEntity entity) {
        AppConfigItem item = new AppConfigItem();
        item.appId = entity.appId;
        item.updateTime = entity.updateTime;
        item.version = entity.version;
        item.minVersion = entity.minVersion;
        item.versionInfo = entity.versionInfo;
        item.forceUpdate = entity.forceUpdate;
        item.createTime = entity.createTime;
        item.downloadInfo = entity.downloadInfo;

        StringBuilder versionBuilder = new StringBuilder(ResourceUtils.getString(R.string.mine_version_history_item_title_prefix));
        versionBuilder.append(entity.version);
        // The title is the prefix resource text followed by the version, with the suffix resource
        // then added through StringHelper.
        item.versionDesc = StringHelper.appendFormattedInt(R.string.mine_version_history_item_title_suffix, versionBuilder);

        // createTime is taken as seconds since the epoch: 86400 becomes 86400000 ms, one day after
        // the epoch, before formatting as yyyy-MM-dd.
        long milliseconds = TimeUnit.SECONDS.toMillis(entity.createTime);
        DateFormat format = DateUtils.getFormat("yyyy-MM-dd");
        item.createDateDesc = format.format(new Date(milliseconds));

        return item;
    }
}
