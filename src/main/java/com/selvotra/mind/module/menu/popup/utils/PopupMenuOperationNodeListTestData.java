/*
 * Sample server response for the popup menu's operation list, kept as one JSON string for local
 * runs. It wraps a two-level tree. The root node is named by the value of
 * POPUP_MENU_OPERATION_TYPE, and each child's nodeName is one of the keys in
 * PopupMenuOperationTypeConstants. Each child can therefore be resolved to a label and an icon
 * through PopupMenuOperationTypeConfig. The keys are spelled out as literals rather than taken
 * from the constants, so a renamed constant leaves this data out of step. The class holds only
 * this constant.
 */
package com.selvotra.mind.module.menu.popup.utils;

/**
 * 浮动菜单的，测试数据，用于本地测试
 */
public class PopupMenuOperationNodeListTestData {
    /**
     * The envelope has code 200, data.message "success", and data.entity.root holding the tree.
     * The root and every child carry the same fields: nodeName, a numeric string id, order, extra,
     * visible, enable and children. All nodes have order 1, visible true and enable true. Every
     * child has an empty children array, so the tree never goes deeper than one level. Because
     * order is equal everywhere, only array position separates the children: copy, edit, insert,
     * highlight, favorite, send, search_default, search_more, subitem, complete, addto, remove,
     * quote. The plain search and delete keys do not appear.
     */
    public static final String POPUP_MENU_OPERATION_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"popup_menu_operation_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_copy\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_edit\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_insert\",\n" +
            "            \"id\": \"3003\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_highlight\",\n" +
            "            \"id\": \"3004\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_favorite\",\n" +
            "            \"id\": \"3005\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_send\",\n" +
            "            \"id\": \"3006\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_search_default\",\n" +
            "            \"id\": \"3007\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_search_more\",\n" +
            "            \"id\": \"3007\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_subitem\",\n" +
            "            \"id\": \"3013\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_complete\",\n" +
            "            \"id\": \"3006\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_addto\",\n" +
            "            \"id\": \"3008\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_remove\",\n" +
            "            \"id\": \"3008\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_menu_operation_type_quote\",\n" +
            "            \"id\": \"3008\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

}
