/*
 * Captures the generic type ResponseContent<HistoryEventDataResp> for fastjson parsing. The
 * constructor keeps no state.
 */
package app.event2;

import com.selvotra.sdk.event.model.HistoryEventDataResp;
import com.selvotra.sdk.web.model.ResponseContent;

import com.alibaba.fastjson.TypeReference;

public class HistoryResponseType extends TypeReference<ResponseContent<HistoryEventDataResp>> {
    public HistoryResponseType(EventReporter eventReporter) {
    }
}
