/*
 * String codes for command types, grouped by target: vertex item, subscription, content, name and
 * share changes, then edge item and sort changes.
 */
package com.selvotra.data.center.command.utils;

/**
 * Each value equals its constant name without the COMMAND_TYPE_ prefix, so a code read from data
 * maps back to its constant by that rule.
 */
public class CommandTypeConstants {
    private final static String TAG = CommandTypeConstants.class.getSimpleName();

    // 新建顶点
    public static final String COMMAND_TYPE_VERTEX_NEW_ITEM = "VERTEX_NEW_ITEM";

    // 移除顶点
    public static final String COMMAND_TYPE_VERTEX_REMOVE_ITEM = "VERTEX_REMOVE_ITEM";

    // 顶点新增订阅
    public static final String COMMAND_TYPE_VERTEX_NEW_SUBSCRIBE = "VERTEX_NEW_SUBSCRIBE";
    // 顶点移除订阅
    public static final String COMMAND_TYPE_VERTEX_REMOVE_SUBSCRIBE = "VERTEX_REMOVE_SUBSCRIBE";
    // 更新顶点内容
    public static final String COMMAND_TYPE_VERTEX_UPDATE_ITEM = "VERTEX_UPDATE_ITEM";
    // 更新顶点名称
    public static final String COMMAND_TYPE_VERTEX_UPDATE_ITEM_NAME = "VERTEX_UPDATE_ITEM_NAME";
    // 新建共享
    public static final String COMMAND_TYPE_VERTEX_SHARE_ITEM = "VERTEX_SHARE_ITEM";
    // 顶点移除共享
    public static final String COMMAND_TYPE_VERTEX_REMOVE_SHARE = "VERTEX_REMOVE_SHARE";

    // 边新建内容
    public static final String COMMAND_TYPE_EDGE_NEW_ITEM = "EDGE_NEW_ITEM";
    // 边移除内容
    public static final String COMMAND_TYPE_EDGE_REMOVE_ITEM = "EDGE_REMOVE_ITEM";
    // 边排序
    public static final String COMMAND_TYPE_EDGE_SORT_ITEMS = "EDGE_SORT_ITEMS";

}
