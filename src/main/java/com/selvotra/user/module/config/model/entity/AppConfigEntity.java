/*
 * Holds one app version configuration record decoded by fastjson, where @JSONField maps snake_case
 * JSON keys such as app_id and force_update onto camelCase fields, and nests the download location
 * as an AppDownloadInfoEntity.
 */
package com.selvotra.user.module.config.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppConfigEntity implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    @JSONField(name = "app_id")
    public String appId;

    @JSONField(name = "update_time")
    public long updateTime;

    public String version;

    @JSONField(name = "min_version")
    public String minVersion;

    @JSONField(name = "version_info")
    public String versionInfo;

    @JSONField(name = "force_update")
    public boolean forceUpdate;

    @JSONField(name = "create_time")
    public long createTime;

    @JSONField(name = "download_info")
    public AppDownloadInfoEntity downloadInfo;

    @Override
    public String toString() {
        // Builds a multi-line dump with one tab-indented field per line; downloadInfo prints
        // through its own toString, so its block appears nested inside this one.
        return "AppConfigEntity{" +
                "\n\tappId=" + appId +
                "\n\tupdateTime=" + updateTime +
                "\n\tversion=" + version +
                "\n\tminVersion=" + minVersion +
                "\n\tversionInfo=" + versionInfo +
                "\n\tforceUpdate=" + forceUpdate +
                "\n\tcreateTime=" + createTime +
                "\n\tdownloadInfo=" + downloadInfo +
                "\n}";
    }
}
