/*
 * Serializable request body carrying user, app, event type and resource ids plus a numeric
 * event_id in public snake_case fields; toString prints one field per indented line for logging.
 */
package com.selvotra.data.center.notification.model.request;

import java.io.Serializable;

public class PostNotificationEventAckRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public String user_id;
    public String app_id;
    public String event_type;
    public String resource_id;
    /**
     * Unlike the other fields, event_id is an int, so when it is never set it reads 0 rather than
     * null.
     */
    public int event_id;

    @Override
    public String toString() {
        return "PostNotificationEventAckRequestBody{" +
                "\n\tuser_id=" + user_id +
                "\n\tapp_id=" + app_id +
                "\n\tevent_type=" + event_type +
                "\n\tresource_id=" + resource_id +
                "\n\tevent_id=" + event_id +
                "\n}";
    }
}
