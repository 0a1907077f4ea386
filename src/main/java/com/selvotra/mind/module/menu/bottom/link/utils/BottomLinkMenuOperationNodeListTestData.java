/*
 * Holds a canned JSON reply in server style, which BottomLinkMenuHelper feeds to
 * CommonTreeNodeBuilder to derive its menu operations. The root node is named
 * bottom_link_menu_operation_type. Each child takes its nodeName from the copy or set constant, so
 * it matches a key in BottomLinkMenuOperationTypeConfig.
 */
package com.selvotra.mind.module.menu.bottom.link.utils;

public class BottomLinkMenuOperationNodeListTestData {
    /**
     * A new child here becomes a working menu item only if its nodeName also has entries in
     * BottomLinkMenuOperationTypeConfig and a case in the helper's click switch. Otherwise its
     * entity gets a null name and icon id 0, and tapping it only dismisses the menu.
     */
    public static final String BOTTOM_LINK_MENU_OPERATION_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"bottom_link_menu_operation_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \""+ BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_COPY+"\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \""+ BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_SET+"\",\n" +
            "            \"id\": \"3002\",\n" +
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
