/*
 * Holds the operation menu config as a JSON string in the tree-node format that
 * CommonTreeNodeBuilder builds from. Its root node, popup_link_menu_operation_type, is the parent
 * whose child node names become the menu's operation types.
 */
package com.selvotra.mind.module.menu.popup.link.utils;

public class PopupLinkMenuOperationNodeListTestData {
    /**
     * Three children, in the order copy, edit and delete, each with no children of its own.
     * initPopupLinkMenuOperationList keeps this order. Each child name needs a matching key in
     * PopupLinkMenuOperationTypeConfig to get a label and an icon.
     */
    public static final String POPUP_LINK_MENU_OPERATION_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"popup_link_menu_operation_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_link_menu_operation_type_copy\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_link_menu_operation_type_edit\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"popup_link_menu_operation_type_delete\",\n" +
            "            \"id\": \"3010\",\n" +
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
