/*
 * Wraps a list of single acknowledgement bodies so several travel in one request, and prints them
 * for logs.
 */
package com.selvotra.data.center.notification.model.request;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class PostNotificationBatchAckRequestBody implements Serializable{
    private static final long serialVersionUID = 5213230387175987834L;

    public List<PostNotificationAckRequestBody> acks;

    @Override
    public String toString() {
        // acks is null until assigned and is handed as is to StringHelper.appendListStringChar
        // with the closing text.
        return StringHelper.appendListStringChar(StringHelper.newStringBuilderOf("PostNotificationBatchAckRequestBody{\n\tacks="),
                acks, "\n", '}');
    }
}
