package com.selvotra.sdk.event.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * Which event a history item is: type, resource and id.
 */
public class HistoryEventContext implements Serializable {

    @JSONField(name = "event_type")
    private String eventType;

    @JSONField(name = "resource_id")
    private String resourceId;

    @JSONField(name = "event_id")
    private long eventId;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

}
