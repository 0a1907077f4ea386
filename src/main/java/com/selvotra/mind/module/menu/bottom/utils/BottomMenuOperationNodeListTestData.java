/*
 * Supplies a canned server reply for the bottom operation menu: a root node whose children name
 * the nine operation types known to the bottom menu config, followed by one empty child. It works
 * as sample input, so parsing and menu-building code meets a hidden entry, repeated ids and a node
 * with no fields.
 */
package com.selvotra.mind.module.menu.bottom.utils;

/**
 * Holds only a string constant; it keeps no state.
 */
public class BottomMenuOperationNodeListTestData {

    /**
     * Reply with code 200 and root id "2968". The children run copy, batch, quote, send, report,
     * share, disband, delete and clear, all with order 1; only disband has visible false, so it
     * shows whether hidden entries are filtered out. Disband, delete and clear all carry id
     * "3007", so matching nodes by id cannot tell them apart, while their node names stay
     * distinct. The last child is an empty object with no nodeName, visible or enable field, so a
     * consumer must handle absent fields. Every node name except that empty one has a label and an
     * icon in the bottom menu config.
     */
    public static final String BOTTOM_MENU_OPERATION_NODE_LIST_CONFIG_1 = "" +
            "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"bottom_menu_operation_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_copy\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_batch\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_quote\",\n" +
            "            \"id\": \"3003\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_send\",\n" +
            "            \"id\": \"3004\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_report\",\n" +
            "            \"id\": \"3005\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_share\",\n" +
            "            \"id\": \"3006\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_disband\",\n" +
            "            \"id\": \"3007\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_delete\",\n" +
            "            \"id\": \"3007\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_menu_operation_type_clear\",\n" +
            "            \"id\": \"3007\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

}
