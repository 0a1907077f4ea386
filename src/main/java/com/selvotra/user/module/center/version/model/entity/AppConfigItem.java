/*
 * One entry of the version list, serializable and sortable, holding the server's version fields
 * plus two display strings, versionDesc and createDateDesc, that the list adapter shows.
 * getItemType returns 4, the only row type the list adapter registers, and compareTo orders
 * entries newest first by createTime.
 */
package com.selvotra.user.module.center.version.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.app.config.model.entity.AppDownloadInfoEntity;

import java.io.Serializable;

public class AppConfigItem implements Serializable, Comparable<AppConfigItem>, MultiItemEntity {
    /**
     * Pins the serialized form's identity so instances written earlier can still be read back
     * while the fields stay compatible.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public String appId;

    public long updateTime;

    public String version;

    public String minVersion;

    public String versionInfo;

    public boolean forceUpdate;

    public long createTime;

    public AppDownloadInfoEntity downloadInfo;

    public String versionDesc;

    public String createDateDesc;

    
    /////////////////////////////////////
    // public method implementation
    /////////////////////////////////////
    @Override
    public String toString() {
        // Puts each field on its own tab-indented line, which is what appears when the activity
        // logs a list by string concatenation.
        StringBuilder result = new StringBuilder("AppConfigItem{");
        result.append("\n\tappId=").append(appId);
        result.append("\n\tupdateTime=").append(updateTime);
        result.append("\n\tversion=").append(version);
        result.append("\n\tminVersion=").append(minVersion);
        result.append("\n\tversionInfo=").append(versionInfo);
        result.append("\n\tforceUpdate=").append(forceUpdate);
        result.append("\n\tcreateTime=").append(createTime);
        result.append("\n\tdownloadInfo=").append(downloadInfo);

        result.append("\n\tversionDesc=").append(versionDesc);
        result.append("\n\tcreateDateDesc=").append(createDateDesc).append("\n");

        result.append('}');
        return result.toString();
    }

    @Override
    public int compareTo(AppConfigItem another) {
        // 降序, 大的排在前面
        long result = this.createTime - another.createTime;
        // Descending order: createTime 200 against 100 gives 100, so this returns -1 and the 200
        // item sorts first; equal times return 0.
        if (result < 0) {
            return 1;
        } else if (result > 0) {
            return -1;
        }
        return 0;
    }

    ///////////////////////////////////////
    // Rewrite the method implement of MultiItemEntity
    ///////////////////////////////////////
    @Override

    public int getItemType() {
        return 4;
    }
}
