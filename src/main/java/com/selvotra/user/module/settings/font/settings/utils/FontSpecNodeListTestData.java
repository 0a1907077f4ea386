/*
 * Holds a canned JSON response for the font-spec node list, kept as a string constant that can be
 * parsed in place of a server reply.
 */
package com.selvotra.user.module.settings.font.settings.utils;

public class FontSpecNodeListTestData {
    /**
     * The payload nests code 200 and data.message "success" around data.entity.root, a node tree.
     * Every node has the same six fields (nodeName, id, order, extra, visible, enable) plus a
     * children array. The root has three leaf children with the string ids 3001, 3002 and 3003,
     * for small, medium and large. All three share order 1, so sorting by order alone leaves their
     * relative position to the list order, or to whether the sort is stable. Each child has an
     * empty extra string, visible and enable set to true, and an empty children array.
     */
    public static final String FONT_SPEC_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"vertex_font_spec_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_font_spec_small\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_font_spec_medium\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_font_spec_large\",\n" +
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
