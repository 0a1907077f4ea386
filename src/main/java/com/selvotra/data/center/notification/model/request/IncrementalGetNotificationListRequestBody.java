/*
 * Request body that extends the shared base body with a single version number, serializable and
 * printable for logs.
 */
package com.selvotra.data.center.notification.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;

public class IncrementalGetNotificationListRequestBody extends BaseRequestBody implements Serializable{
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * Primitive long, so an unset version reads as 0.
     */
    public long version;

    @Override
    public String toString() {
        return StringHelper.newStringBuilderOf("IncrementalGetNotificationListRequestBody{\n\tversion=").append(version)
                .append("\n").append('}').toString();
    }
}
