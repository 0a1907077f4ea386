/*
 * Holds a sample category config response as a JSON string, for use as test data.
 */
package com.selvotra.mind.module.vertex.detail.utils;

/**
 * vertex detail category 测试数据
 */
public class VertexDetailCategoryTestData {

    /**
     * The JSON has code 200 and, under data.entity.root, a root node named like
     * VERTEX_DETAIL_CATEGORY with four children named like the quote, link, remark and
     * authorization constants, in that order. Every node has order 1, visible and enable set to
     * true, an empty extra, and an empty children array except the root's. Each node also carries
     * its own string id. Renaming a constant in VertexDetailCategoryConstants without editing this
     * text would leave the sample's nodeName values out of step with the code.
     */
    public static final String VERTEX_DETAIL_CATEGORY_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"vertex_detail_category\",\n" +
            "        \"id\": \"10404\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_detail_category_quote\",\n" +
            "            \"id\": \"24104\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_detail_category_link\",\n" +
            "            \"id\": \"24204\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_detail_category_remark\",\n" +
            "            \"id\": \"24304\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"vertex_detail_category_authorization\",\n" +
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
}
