package com.selvotra.sdk.metadata.model;

import java.io.Serializable;
import java.util.List;

/**
 * The items changed since queryVersion, the ids removed, and the version they bring the caller up to.
 */
public class IncrementList<T> implements Serializable {

    private List<T> updated;

    private List<String> removed;

    private String updateToVersion;

    private String queryVersion;

    private boolean latest;

    public List<T> getUpdated() {
        return updated;
    }

    public void setUpdated(List<T> updated) {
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
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

}
