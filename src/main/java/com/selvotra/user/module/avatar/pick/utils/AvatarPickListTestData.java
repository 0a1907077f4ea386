/*
 * Holds one JSON config string with the same tree as the one built in AvatarPickServiceModel.
 */
package com.selvotra.user.module.avatar.pick.utils;

public class AvatarPickListTestData {

    /**
     * Response code 200 and message "success" wrap an entity whose root node is
     * avatar_pick_category (id 10606). The root's two children are avatar_pick_category_camera (id
     * 26206) and avatar_pick_category_album (id 26409). Both children have order 1, so their order
     * value alone does not rank them. These node names match the constants in
     * AvatarPickNodeConstants.
     */
    public final static String AVATAR_PICK_CATEGORY_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"avatar_pick_category\",\n" +
            "        \"id\": \"10606\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_pick_category_camera\",\n" +
            "            \"id\": \"26206\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_pick_category_album\",\n" +
            "            \"id\": \"26409\",\n" +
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
