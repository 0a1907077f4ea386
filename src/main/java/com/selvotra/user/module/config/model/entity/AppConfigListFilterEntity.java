/*
 * Carries the app_id filter for an app config list query; the field keeps the snake_case name, so
 * fastjson reads and writes it under that key unchanged.
 */
package com.selvotra.user.module.config.model.entity;

import java.io.Serializable;

public class AppConfigListFilterEntity implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public String app_id;

    @Override
    public String toString() {
        return "AppConfigListFilterEntity{" +
                "\n\tapp_id=" + app_id +
                "\n}";
    }
}
