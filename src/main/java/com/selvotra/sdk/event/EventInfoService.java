/*
 * Resolves the event endpoint address, fetches stored event history, and acknowledges an event by
 * id.
 */
package com.selvotra.sdk.event;

import com.selvotra.sdk.event.model.HistoryEventDataResp;

public interface EventInfoService {
    String getEventCommunicationEndpoint();

    HistoryEventDataResp getHistoryEventData(String eventType, String resourceId, String userId);
    void eventAck(String eventType, String resourceId, String userId, long eventId);
}
