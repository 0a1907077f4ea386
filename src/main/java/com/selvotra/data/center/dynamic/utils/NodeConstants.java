/*
 * Names the nodes of the "mine" part of the tree and maps each tab node name to a localized
 * description. The static initializer fills the map once from string resources, so the text is
 * fixed at class initialization and never refreshed. getNodeDesc returns null for the root name
 * and for any name not put in the map.
 */
package com.selvotra.data.center.dynamic.utils;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

import java.util.HashMap;
import java.util.Map;

public class NodeConstants {
    /**
     * 【我】根节点
     */
    public static final String NODE_NAME_MINE = "mine_root";
    /**
     * 【我】的个人信息
     */
    public static final String NODE_NAME_MINE_TAB_PERSONAL_INFO = "mine_tab_personal_info";
    /**
     * 【我】的版本信息
     */
    public static final String NODE_NAME_MINE_TAB_VERSION_INFO = "mine_tab_version_info";
    /**
     * 【我】的关于信息
     */
    public static final String NODE_NAME_MINE_TAB_ABOUT_INFO = "mine_tab_about_info";
    /**
     * 【我】的分享中心
     */
    public static final String NODE_NAME_MINE_TAB_SHARE = "mine_tab_share";
    /**
     * 【我】的反馈中心
     */
    public static final String NODE_NAME_MINE_TAB_FEEDBACK = "mine_tab_feedback";
    /**
     * 【我】的客服
     */
    public static final String NODE_NAME_MINE_TAB_CUSTOMER_SERVICE = "mine_tab_customer_service";
    /**
     * 【我】的链群
     */
    public static final String NODE_NAME_MINE_TAB_CHAIN_LIST = "mine_tab_chain_list";
    /**
     * 【我】的联系人
     */
    public static final String NODE_NAME_MINE_TAB_CONTACT_LIST = "mine_tab_contact_list";
    /**
     * 【我】的订阅
     */
    public static final String NODE_NAME_MINE_TAB_RSS = "mine_tab_rss";
    /**
     * 【我】的原理
     */
    public static final String NODE_NAME_MINE_TAB_PRINCIPLE = "mine_tab_principle";
    /**
     * 【我】的设置
     */
    public static final String NODE_NAME_MINE_TAB_SETTINGS = "mine_tab_settings";
    /**
     * 树形结构中有关【我】功能部分的国际化名称配置信息。（保存着每一个节点的说明）
     */
    private static Map<String, String> nodeDescConfig = new HashMap<>();

    static {
        // The String fields are compile-time constants, so reading them does not initialize the
        // class. The first getNodeDesc call does, and that runs these resource lookups.
        nodeDescConfig.put(NODE_NAME_MINE_TAB_PERSONAL_INFO, AppResUtils.getString(R.string.personal_info));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_VERSION_INFO, AppResUtils.getString(R.string.version_info));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_ABOUT_INFO, AppResUtils.getString(R.string.about_info));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_SHARE, AppResUtils.getString(R.string.share_center));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_FEEDBACK, AppResUtils.getString(R.string.feedback_center));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_CUSTOMER_SERVICE, AppResUtils.getString(R.string.customer_service));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_CHAIN_LIST, AppResUtils.getString(R.string.chain_list));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_CONTACT_LIST, AppResUtils.getString(R.string.contact_list));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_RSS, AppResUtils.getString(R.string.rss));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_PRINCIPLE, AppResUtils.getString(R.string.ido_principle));
        nodeDescConfig.put(NODE_NAME_MINE_TAB_SETTINGS, AppResUtils.getString(R.string.settings));
    }

    /**
     * 根据nodeName获取对应的nodeDesc
     */
    public static String getNodeDesc(String nodeName) {
        // Keys are the NODE_NAME_MINE_TAB_* values. NODE_NAME_MINE has no entry, so it yields
        // null, as do unknown names and null.
        return nodeDescConfig.get(nodeName);
    }
}
