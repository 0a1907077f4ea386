/*
 * Supplies the fixed JSON tree that the menu helper passes to CommonTreeNodeBuilder on every show,
 * so the menu's operations come from this string. The root node is named with the base operation
 * type and has delete, block and unblock as its children, in that order. The helper reads those
 * child names as the operation types it lists.
 */
package com.selvotra.mind.module.menu.bottom.address.book.utils;

import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK;

public class BottomAddressBookMenuOperationNodeListTestData {

    /**
     * Node names are built from the shared constants, so they match the keys in the type config
     * and the cases in the helper's switch. Every child is visible, enabled and has no children of
     * its own. If a child were renamed to a type with no config entry, the menu would show an item
     * with a null name and icon 0, and tapping it would only dismiss the menu.
     */
    public final static String BOTTOM_ADDRESS_BOOK_MENU_OPERATION_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"" + BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE + "\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"" + BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE + "\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"" + BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK + "\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"" + BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK + "\",\n" +
            "            \"id\": \"3003\",\n" +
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
