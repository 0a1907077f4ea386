/*
 * Holds two canned JSON responses that describe the edge display category tree. Both share one
 * envelope: code 200, then data holding a message and an entity. The entity's root node carries
 * nodeName, a string id, order, extra, visible, enable and a children array. The root nodeName
 * equals EvtaTiaDisplayCategoryConstants.EDGE_VALID_DISPLAY_CATEGORY. Every child nodeName equals
 * one of that class's category values.
 */
package com.selvotra.data.center.edge.utils;

/**
 * Both trees are two levels deep, since each child node has an empty children array. The extra
 * field is empty on every node, and visible and enable are true throughout.
 */
public class EvtaTiaDisplayCategoryTestData {

    /**
     * The root has four children, one for each EvtaTiaDisplayCategoryConstants value, matched by
     * nodeName. All have order 1, so order alone does not set their sequence. Ids are kept as
     * strings.
     */
    public static final String EDGE_VALID_DISPLAY_CATEGORY_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"edge_valid_display_category\",\n" +
            "        \"id\": \"10404\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"edge_valid_display_category_all\",\n" +
            "            \"id\": \"24104\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"edge_valid_display_category_favorite\",\n" +
            "            \"id\": \"24204\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"edge_valid_display_category_share_by_own\",\n" +
            "            \"id\": \"24304\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"edge_valid_display_category_share_by_foreign\",\n" +
            "            \"id\": \"24404\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Keeps only the all category child, with the same root id 10404 and child id 24104 as
     * CONFIG_1. The two constants therefore differ only in the three children dropped here.
     */
    public static final String EDGE_VALID_DISPLAY_CATEGORY_CONFIG_2 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"edge_valid_display_category\",\n" +
            "        \"id\": \"10404\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"edge_valid_display_category_all\",\n" +
            "            \"id\": \"24104\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

}
