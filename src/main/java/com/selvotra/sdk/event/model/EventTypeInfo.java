package com.selvotra.sdk.event.model;

/**
 * An event type and the resource it is about. Its topic is "appId/eventType/resourceId".
 */
public class EventTypeInfo {

    private String eventType;

    private String resourceId;

    public EventTypeInfo(String eventType, String resourceId) {
        this.eventType = eventType;
        this.resourceId = resourceId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * A null resource id leaves the topic ending in "/".
     */
    public String getTopic(String appId) {
        StringBuilder topic = new StringBuilder(appId).append('/').append(eventType).append('/');
        if (resourceId != null) {
            topic.append(resourceId);
        }
        return topic.toString();
    }
}
