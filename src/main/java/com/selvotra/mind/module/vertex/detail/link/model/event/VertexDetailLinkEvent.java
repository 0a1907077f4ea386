/*
 * Defines the integer event codes for the link detail screen: one target code plus type codes for
 * the add, modify, delete, item-detail and scan actions.
 */
package com.selvotra.mind.module.vertex.detail.link.model.event;

import com.selvotra.common.mvx.event.Event;

public class VertexDetailLinkEvent extends Event {
    /**
     * The target code sits apart from the type codes: 0x17100 is above the highest type, 0x17071.
     */
    public static final int TARGET_VERTEX_DETAIL_LINK_COMMON = 0x17100;

    /**
     * Each type is this base plus a small offset, and the offset's second hex digit groups the
     * action: 0x2x add, 0x3x modify, 0x4x delete, 0x6x item detail, 0x7x scan. For example,
     * 0x17000 + 0x0021 = 0x17021.
     */
    private static final int VERTEX_DETAIL_LINK_BASE = 0x17000;
    public static final int TYPE_VERTEX_DETAIL_LINK_GO_TO_ADD = VERTEX_DETAIL_LINK_BASE + 0x0021;// 点击添加

    /**
     * Add, modify and delete follow the same request, success, failure pattern at offsets x2, x3
     * and x4 within their group.
     */
    public static final int TYPE_VERTEX_DETAIL_LINK_ADD_REQUEST = VERTEX_DETAIL_LINK_BASE + 0x0022;// 发起相关接口请求
    public static final int TYPE_VERTEX_DETAIL_LINK_ADD_RESPONSE_SUCCESS = VERTEX_DETAIL_LINK_BASE + 0x0023;// 接口响应成功
    public static final int TYPE_VERTEX_DETAIL_LINK_ADD_RESPONSE_FAILURE = VERTEX_DETAIL_LINK_BASE + 0x0024;// 接口响应失败

    public static final int TYPE_VERTEX_DETAIL_LINK_GO_TO_MODIFY = VERTEX_DETAIL_LINK_BASE + 0x0031;// 跳转到修改页面

    public static final int TYPE_VERTEX_DETAIL_LINK_MODIFY_REQUEST = VERTEX_DETAIL_LINK_BASE + 0x0032;
    public static final int TYPE_VERTEX_DETAIL_LINK_MODIFY_RESPONSE_SUCCESS = VERTEX_DETAIL_LINK_BASE + 0x0033;
    public static final int TYPE_VERTEX_DETAIL_LINK_MODIFY_RESPONSE_FAILURE = VERTEX_DETAIL_LINK_BASE + 0x0034;

    /**
     * Delete uses x1 to show a dialog, where add and modify use x1 to go to the add or modify
     * screen.
     */
    public static final int TYPE_VERTEX_DETAIL_LINK_DELETE_REQUEST_SHOW_DIALOG = VERTEX_DETAIL_LINK_BASE + 0x0041;
    public static final int TYPE_VERTEX_DETAIL_LINK_DELETE_REQUEST = VERTEX_DETAIL_LINK_BASE + 0x0042;
    public static final int TYPE_VERTEX_DETAIL_LINK_DELETE_RESPONSE_SUCCESS = VERTEX_DETAIL_LINK_BASE + 0x0043;
    public static final int TYPE_VERTEX_DETAIL_LINK_DELETE_RESPONSE_FAILURE = VERTEX_DETAIL_LINK_BASE + 0x0044;

    public static final int TYPE_VERTEX_DETAIL_LINK_ITEM_DETAIL_SHOW = VERTEX_DETAIL_LINK_BASE + 0x0061;// 点击显示link详情


    public static final int TYPE_VERTEX_DETAIL_LINK_SCAN_RESPONSE = VERTEX_DETAIL_LINK_BASE + 0x0071;// 扫描结果
}
