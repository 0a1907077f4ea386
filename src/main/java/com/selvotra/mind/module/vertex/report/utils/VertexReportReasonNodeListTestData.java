/*
 * Holds a canned JSON response for the report reason list, shaped as a node tree. A "code" of 200
 * and a "success" message wrap data.entity.root. The root's nodeName equals
 * VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE. Its children carry the seven
 * reason-type strings that VertexReportReasonTypeConfig uses as keys, so each child name can be
 * turned into a display text through getVertexReportReasonTypeDesc.
 */
package com.selvotra.mind.module.vertex.report.utils;

/**
 * Has only a static constant and no methods; it is read directly by whatever code parses the
 * string.
 */
public class VertexReportReasonNodeListTestData {

    /**
     * Built only from concatenated literals, so it is a compile-time constant. Each of the seven
     * named children has order 1, an empty extra, visible and enable both true, and an empty
     * children array, so the tree is exactly two levels deep. The children array ends with an
     * empty object that has no fields. Code parsing this string therefore sees one more entry
     * without nodeName or id, and that entry matches no key in VertexReportReasonTypeConfig.
     */
    public static final String VERTEX_REPORT_REASON_NODE_LIST_CONFIG_1 = "" +
            "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"vertex_report_reason_type\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"ILLEGAL\",\n" +
            "            \"id\": \"3001\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"RAISE_FUNDS\",\n" +
            "            \"id\": \"3002\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"PORNOGRAPHIC\",\n" +
            "            \"id\": \"3003\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"TERROR\",\n" +
            "            \"id\": \"3004\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"ADVERT\",\n" +
            "            \"id\": \"3005\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"UNDER_AGE\",\n" +
            "            \"id\": \"3006\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"INACCURATE\",\n" +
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
