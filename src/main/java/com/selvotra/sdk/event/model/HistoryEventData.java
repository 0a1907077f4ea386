package com.selvotra.sdk.event.model;

import java.io.Serializable;

/**
 * One past event: its context and data.
 */
public class HistoryEventData implements Serializable {

    private HistoryEventContext context;

    private Object data;

    public HistoryEventContext getContext() {
        return context;
    }

    public void setContext(HistoryEventContext context) {
        this.context = context;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
