package com.selvotra.data.center.vertex.report.model.event;

import com.selvotra.common.mvx.event.Event;

public class VertexReportEvent extends Event {
    /**
     * Base kept apart from VertexEvent (0x11000) and VertexShareEvent (0x15000), so event codes
     * stay distinct.
     */
    private static final int VERTEX_REPORT_BASE = 0x18000;
    public static final int TARGET_VERTEX_REPORT_COMMON = VERTEX_REPORT_BASE | 0x100;

    public static final int TYPE_VERTEX_REPORT_REASON_SELECTED = VERTEX_REPORT_BASE | 0x001;
}
