package com.selvotra.data.center.vertex.share.model.event;

import com.selvotra.common.mvx.event.Event;

public class VertexShareEvent extends Event {
    /**
     * Targets use the 0x100 digit and types use the low byte.
     */
    private static final int VERTEX_SHARE_BASE = 0x15000;
    public static final int TARGET_VERTEX_SHARE_COMMON = VERTEX_SHARE_BASE | 0x100;

    public static final int TYPE_VERTEX_SHARE_AUTHORIZATION_REQUEST = VERTEX_SHARE_BASE | 0x001;
    public static final int TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR = VERTEX_SHARE_BASE | 0x002;
    public static final int TYPE_VERTEX_SHARE_ATTRIBUTE_UPDATE = VERTEX_SHARE_BASE | 0x003;
    public static final int TYPE_VERTEX_SHARE_ADDRESS_BOOK_SELECT_SINGLE = VERTEX_SHARE_BASE | 0x004;
    /**
     * Add-flow codes use 0x01x and remove-flow codes use 0x02x. Example:
     * ADD_SUBMIT_RESPONSE_FAILURE = 0x15000 | 0x015 = 0x15015.
     */
    public static final int TYPE_VERTEX_SHARE_ADD_REQUEST = VERTEX_SHARE_BASE | 0x011;
    public static final int TYPE_VERTEX_SHARE_ADD_RESPONSE = VERTEX_SHARE_BASE | 0x012;
    public static final int TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION = VERTEX_SHARE_BASE | 0x013;
    public static final int TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_SUCCESS = VERTEX_SHARE_BASE | 0x014;
    public static final int TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_FAILURE = VERTEX_SHARE_BASE | 0x015;
    public static final int TYPE_VERTEX_SHARE_REMOVE_REQUEST = VERTEX_SHARE_BASE | 0x021;
    public static final int TYPE_VERTEX_SHARE_REMOVE_RESPONSE = VERTEX_SHARE_BASE | 0x022;
    public static final int TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION = VERTEX_SHARE_BASE | 0x023;
}
