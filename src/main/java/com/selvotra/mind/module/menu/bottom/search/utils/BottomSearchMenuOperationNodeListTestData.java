/*
 * Holds, as a JSON string, the node configuration from which the bottom search menu builds its
 * list of operations. BottomSearchMenuHelper passes it to CommonTreeNodeBuilder on each show and
 * reads the child node names under the root named bottom_search_menu_operation_type as operation
 * types.
 */
package com.selvotra.mind.module.menu.bottom.search.utils;

public class BottomSearchMenuOperationNodeListTestData {

    /**
     * The root has five children, each with order 1, visible and enable set to true, and no
     * children of its own. Their nodeName values are the exact operationType strings that
     * BottomSearchMenuOperationTypeConfig and the helper's removal methods compare with equals. A
     * renamed node must therefore be renamed in those lookups too, letter case included. The id
     * values are strings inside the JSON, not numbers.
     */
    public static final String BOTTOM_SEARCH_MENU_OPERATION_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"bottom_search_menu_operation_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_search_menu_operation_type_baidu\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_search_menu_operation_type_tiktok\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_search_menu_operation_type_dianping\",\n" +
            "            \"id\": \"3003\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_search_menu_operation_type_taobao\",\n" +
            "            \"id\": \"3004\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_search_menu_operation_type_Ctrip\",\n" +
            "            \"id\": \"3005\",\n" +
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
