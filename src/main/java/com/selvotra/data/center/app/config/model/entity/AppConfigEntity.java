/*
 * Serializable model of one app version configuration. Its fastjson JSONField annotations map
 * snake_case JSON keys onto the camelCase fields.
 */
package com.selvotra.data.center.app.config.model.entity;

import java.io.Serializable;

public class AppConfigEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    @com.alibaba.fastjson.annotation.JSONField(name = "app_id")
    public String appId;
    /**
     * Primitive long, so it reads 0 when the key is missing.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "update_time")
    public long updateTime;
    /**
     * Needs no annotation because the JSON key and the field name are both version.
     */
    public String version;
    @com.alibaba.fastjson.annotation.JSONField(name = "min_version")
    public String minVersion;
    @com.alibaba.fastjson.annotation.JSONField(name = "version_info")
    public String versionInfo;
    /**
     * Primitive boolean, so it is false when the key is absent.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "force_update")
    public boolean forceUpdate;
    @com.alibaba.fastjson.annotation.JSONField(name = "create_time")
    public long createTime;
    @com.alibaba.fastjson.annotation.JSONField(name = "download_info")
    public AppDownloadInfoEntity downloadInfo;

    @Override
    public String toString() {
        return "AppConfigEntity{" +
                "\n\tappId=" + appId +
                "\n\tupdateTime=" + updateTime +
                "\n\tversion=" + version +
                "\n\tminVersion=" + minVersion +
                "\n\tversionInfo=" + versionInfo +
                "\n\tforceUpdate=" + forceUpdate +
                "\n\tcreateTime=" + createTime +
                "\n\tdownloadInfo=" + downloadInfo +
                "\n" +
                '}';
    }
}
