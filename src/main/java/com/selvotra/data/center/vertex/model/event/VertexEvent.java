package com.selvotra.data.center.vertex.model.event;

import com.selvotra.common.mvx.event.Event;

public class VertexEvent extends Event {
    /**
     * Every target and type code here ORs into this base. VertexShareEvent uses 0x15000 and
     * VertexReportEvent 0x18000, so codes from the three classes never collide.
     */
    private static final int VERTEX_BASE = 0x11000;
    /**
     * Targets use the 0x100 digit and types use the low byte, so no target equals a type. Example:
     * TARGET_VERTEX_HOME_ACTIVITY = 0x11000 | 0x200 = 0x11200.
     */
    public static final int TARGET_VERTEX_COMMON = VERTEX_BASE | 0x100;
    public static final int TARGET_VERTEX_HOME_ACTIVITY = VERTEX_BASE | 0x200;
    public static final int TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY = VERTEX_BASE | 0x300;

    public static final int TYPE_VERTEX_CLICKED = VERTEX_BASE | 0x001;
    public static final int TYPE_VERTEX_UPDATED = VERTEX_BASE | 0x002;
    public static final int TYPE_VERTEX_TOP = VERTEX_BASE | 0x003;
    public static final int TYPE_VERTEX_EDGE_SELECT_SINGLE = VERTEX_BASE | 0x004;
    public static final int TYPE_VERTEX_SELECT_SINGLE = VERTEX_BASE | 0x005;
    public static final int TYPE_VERTEX_BATCH_UPDATED = VERTEX_BASE | 0x006;
    public static final int TYPE_VERTEX_EDGE_REMOVED = VERTEX_BASE | 0x007;
    public static final int TYPE_VERTEX_EDGE_ADDED = VERTEX_BASE | 0x008;
    public static final int TYPE_VERTEX_DELETED = VERTEX_BASE | 0x009;
    public static final int TYPE_VERTEX_KEYWORD_SEARCH_RESULT_SELECTED = VERTEX_BASE | 0x00A;
    public static final int TYPE_VERTEX_EDGE_DISBANDED = VERTEX_BASE | 0x00B;
    public static final int TYPE_VERTEX_SEARCH_SETTINGS_SELECT = VERTEX_BASE | 0x00C;
    /**
     * Paired codes share their middle hex digit, with the request ending in 1 and the response in
     * 2. The 0x04x pair is listed last, so check all values for uniqueness before adding one.
     */
    public static final int TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST = VERTEX_BASE | 0x011;
    public static final int TYPE_VERTEX_EDGE_MORE_OPERATION_RESPONSE = VERTEX_BASE | 0x012;
    public static final int TYPE_VERTEX_ID_GENERATE_REQUEST = VERTEX_BASE | 0x021;
    public static final int TYPE_VERTEX_ID_GENERATE_RESPONSE = VERTEX_BASE | 0x022;
    public static final int TYPE_VERTEX_VALID_EDGE_LIST_LOAD_REQUEST = VERTEX_BASE | 0x031;
    public static final int TYPE_VERTEX_VALID_EDGE_LIST_LOAD_RESPONSE = VERTEX_BASE | 0x032;
    public static final int TYPE_VERTEX_HOME_HISTORY_CLEAR_REQUEST = VERTEX_BASE | 0x051;
    public static final int TYPE_VERTEX_HOME_HISTORY_CLEAR_RESPONSE = VERTEX_BASE | 0x052;
    public static final int TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_REQUEST = VERTEX_BASE | 0x061;
    public static final int TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_RESPONSE = VERTEX_BASE | 0x062;
    public static final int TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_REQUEST = VERTEX_BASE | 0x071;
    public static final int TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_RESPONSE = VERTEX_BASE | 0x072;
    public static final int TYPE_VERTEX_USER_EDGE_LIST_LOAD_REQUEST = VERTEX_BASE | 0x041;
    public static final int TYPE_VERTEX_USER_EDGE_LIST_LOAD_RESPONSE = VERTEX_BASE | 0x042;
}
