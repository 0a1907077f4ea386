/*
 * Filter for app configurations. Its only field is named app_id directly, so a serializer keyed on
 * field names uses app_id unchanged, with no annotation needed.
 */
package com.selvotra.data.center.app.config.model.entity;

import java.io.Serializable;

public class AppConfigListFilterEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String app_id;

    @Override
    public String toString() {
        return "AppConfigListFilterEntity{" +
                "\n\tapp_id=" + app_id +
                "\n" +
                '}';
    }
}
