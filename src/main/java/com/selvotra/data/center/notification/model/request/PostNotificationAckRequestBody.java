/*
 * Acknowledgement body for one notification, with push id, ack and type as public serializable
 * fields; the batch request body holds a list of these.
 */
package com.selvotra.data.center.notification.model.request;

import app.util.text.StringHelper;

import java.io.Serializable;

public class PostNotificationAckRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String pushId;
    public String ack;
    public String type;

    @Override
    public String toString() {
        // Prints ack first and pushId last, not in field declaration order.
        return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf("PostNotificationAckRequestBody{\n\tack=")
                .append(ack)
                .append("\n\ttype=").append(type)
                .append("\n\tpushId="), pushId, "\n", '}');
    }
}
