/*
 * Serializable result of a history event query: a count plus a list of HistoryEventData, reached
 * through plain getters and setters and shown on one line by toString.
 */
package com.selvotra.sdk.event.model;

import java.io.Serializable;
import java.util.List;

public class HistoryEventDataResp implements Serializable {

    /**
     * Stored separately from list, so nothing here keeps it equal to list.size().
     */
    private int count;

    private List<HistoryEventData> list;

    public int getCount() {
        return count;
    }

    public List<HistoryEventData> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<HistoryEventData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return new StringBuilder("HistoryEventDataResp{")
                .append("count=").append(count)
                .append(", list=").append(list)
                .append('}').toString();
    }
}
