/*
 * Download location nested under download_info in AppConfigEntity, split into a host string and a
 * url string; both stay null when they are missing.
 */
package com.selvotra.data.center.app.config.model.entity;

import java.io.Serializable;

public class AppDownloadInfoEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String host;
    public String url;

    @Override
    public String toString() {
        return "AppDownloadInfoEntity{" +
                "\n\thost=" + host +
                "\n\turl=" + url +
                "\n" +
                '}';
    }
}
