/*
 * Holds the host and url of an app download location, read from the download_info object of
 * AppConfigEntity, with a multi-line toString that AppConfigEntity embeds in its own.
 */
package com.selvotra.user.module.config.model.entity;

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
                "\n}";
    }
}
