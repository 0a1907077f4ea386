/*
 * Models an incremental list response. fastjson maps the update_to_version, query_version and
 * is_latest keys onto the camelCase fields. updated holds Item objects, while removed holds plain
 * strings.
 */
package com.selvotra.sdk.metadata.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class IncrementListResp implements Serializable {
    private List<Item> updated;
    private List<String> removed;
    @JSONField(name = "update_to_version")
    private String updateToVersion;
    @JSONField(name = "query_version")
    private String queryVersion;
    /**
     * A primitive boolean, so a response without is_latest reads as false. The accessors are
     * isLatest and setLatest.
     */
    @JSONField(name = "is_latest")
    private boolean isLatest;

    public List<Item> getUpdated() {
        return updated;
    }

    public void setUpdated(List<Item> updated) {
        this.updated = updated;
    }

    public List<String> getRemoved() {
        return removed;
    }

    public void setRemoved(List<String> removed) {
        this.removed = removed;
    }

    public String getUpdateToVersion() {
        return updateToVersion;
    }

    public void setUpdateToVersion(String updateToVersion) {
        this.updateToVersion = updateToVersion;
    }

    public String getQueryVersion() {
        return queryVersion;
    }

    public void setQueryVersion(String queryVersion) {
        this.queryVersion = queryVersion;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }
}
