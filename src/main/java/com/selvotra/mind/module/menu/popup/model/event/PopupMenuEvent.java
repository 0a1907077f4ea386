/*
 * Integer event type codes for popup menu actions, each formed by OR-ing a small code onto the
 * private base 0x12000. Every action has a request code and a response code exactly one higher. A
 * separate target code sits above the range the type codes use.
 */
package com.selvotra.mind.module.menu.popup.model.event;

import com.selvotra.common.mvx.event.Event;

/**
 * 浮动菜单事件
 */
public class PopupMenuEvent extends Event {

    // 弹窗菜单事件
    private static final int POPUP_MENU_BASE = 0x12000;

    /**
     * The low 12 bits of the base are zero, so OR acts as addition: 0x12000 | 0x11 gives 0x12011,
     * and the matching response, 0x12, gives 0x12012.
     */
    public static final int TYPE_POPUP_MENU_EDIT_REQUEST = POPUP_MENU_BASE | 0x11;                // 更新
    public static final int TYPE_POPUP_MENU_EDIT_RESPONSE = POPUP_MENU_BASE | 0x12;

    public static final int TYPE_POPUP_MENU_INSERT_REQUEST = POPUP_MENU_BASE | 0x21;            // 插入
    public static final int TYPE_POPUP_MENU_INSERT_RESPONSE = POPUP_MENU_BASE | 0x22;

    public static final int TYPE_POPUP_MENU_HIGHLIGHT_REQUEST = POPUP_MENU_BASE | 0x31;            // 标记
    public static final int TYPE_POPUP_MENU_HIGHLIGHT_RESPONSE = POPUP_MENU_BASE | 0x32;

    public static final int TYPE_POPUP_MENU_FAVORITE_REQUEST = POPUP_MENU_BASE | 0x41;            // 收藏
    public static final int TYPE_POPUP_MENU_FAVORITE_RESPONSE = POPUP_MENU_BASE | 0x42;

    public static final int TYPE_POPUP_MENU_SEND_REQUEST = POPUP_MENU_BASE | 0x51;            // 发送
    public static final int TYPE_POPUP_MENU_SEND_RESPONSE = POPUP_MENU_BASE | 0x52;


    public static final int TYPE_POPUP_MENU_COMPLETE_REQUEST = POPUP_MENU_BASE | 0x61;            // 完成
    public static final int TYPE_POPUP_MENU_COMPLETE_RESPONSE = POPUP_MENU_BASE | 0x62;


    /**
     * Search and its default and more variants share the 0x7 high nibble. They use 0x71 through
     * 0x76 as three request/response pairs.
     */
    public static final int TYPE_POPUP_MENU_SEARCH_REQUEST = POPUP_MENU_BASE | 0x71;            // 搜索
    public static final int TYPE_POPUP_MENU_SEARCH_RESPONSE = POPUP_MENU_BASE | 0x72;


    public static final int TYPE_POPUP_MENU_SEARCH_DEFAULT_REQUEST = POPUP_MENU_BASE | 0x73;            // search default
    public static final int TYPE_POPUP_MENU_SEARCH_DEFAULT_RESPONSE = POPUP_MENU_BASE | 0x74;

    public static final int TYPE_POPUP_MENU_SEARCH_MORE_REQUEST = POPUP_MENU_BASE | 0x75;            // search more
    public static final int TYPE_POPUP_MENU_SEARCH_MORE_RESPONSE = POPUP_MENU_BASE | 0x76;

    public static final int TYPE_POPUP_MENU_ADDTO_REQUEST = POPUP_MENU_BASE | 0x81;
    public static final int TYPE_POPUP_MENU_ADDTO_RESPONSE = POPUP_MENU_BASE | 0x82;

    public static final int TYPE_POPUP_MENU_SUBITEM_REQUEST = POPUP_MENU_BASE | 0x91;            // 显示下级
    public static final int TYPE_POPUP_MENU_SUBITEM_RESPONSE = POPUP_MENU_BASE | 0x92;



    /**
     * Delete uses 0xB1 but is declared before remove at 0xA1, so code values do not follow
     * declaration order.
     */
    public static final int TYPE_POPUP_MENU_DELETE_REQUEST = POPUP_MENU_BASE | 0xB1;            // 删除
    public static final int TYPE_POPUP_MENU_DELETE_RESPONSE = POPUP_MENU_BASE | 0xB2;

    public static final int TYPE_POPUP_MENU_REMOVE_REQUEST = POPUP_MENU_BASE | 0xA1;            // 移除
    public static final int TYPE_POPUP_MENU_REMOVE_RESPONSE = POPUP_MENU_BASE | 0xA2;

    public static final int TYPE_POPUP_MENU_QUOTE_REQUEST = POPUP_MENU_BASE | 0xC1;            // 引用
    public static final int TYPE_POPUP_MENU_QUOTE_RESPONSE = POPUP_MENU_BASE | 0xC2;


    /**
     * 0x100 lies outside the 0x11 to 0xC2 span of the type codes, so this target value, 0x12100,
     * can never equal any of them.
     */
    public static final int TARGET_POPUP_MENU_COMMON = POPUP_MENU_BASE | 0x100;


}
