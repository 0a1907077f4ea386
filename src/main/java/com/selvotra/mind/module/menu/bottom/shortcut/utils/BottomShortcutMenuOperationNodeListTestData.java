/*
 * Supplies a canned server reply for the bottom shortcut menu: a root node named after the
 * shortcut menu constant, with four child nodes. The child node names match the four shortcut type
 * constants, so the config class can resolve a label and an icon for each one.
 */
package com.selvotra.mind.module.menu.bottom.shortcut.utils;

/**
 * Holds only a string constant; it keeps no state and is never instantiated.
 */
public class BottomShortcutMenuOperationNodeListTestData {

    /**
     * Reply with code 200 and root id "2968", whose four children (favorite, address book list,
     * address book add, history clear) all have order 1, are visible and enabled, have an empty
     * extra field and have no children, so this sample never exercises ordering or hiding.
     */
    public static final String BOTTOM_SHORTCUT_MENU_OPERATION_NODE_LIST_CONFIG_1 = "" +
            "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"bottom_shortcut_menu_operation_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_shortcut_menu_operation_type_favorite\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_shortcut_menu_operation_type_address_book_list\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_shortcut_menu_operation_type_address_book_add\",\n" +
            "            \"id\": \"3003\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"bottom_shortcut_menu_operation_type_history_clear\",\n" +
            "            \"id\": \"3004\",\n" +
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
