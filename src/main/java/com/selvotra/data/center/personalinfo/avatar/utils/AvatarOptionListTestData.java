/*
 * Holds a fixed JSON response used as the avatar option tree: a code and success message wrap an
 * entity whose root node, named avatar_option, has five leaf children. PersonalInfoAvatarHelper
 * hands this string to CommonTreeNodeBuilder when it first builds its option list. Editing it
 * therefore changes the options offered and the set the random default is drawn from.
 */
package com.selvotra.data.center.personalinfo.avatar.utils;

public class AvatarOptionListTestData {
    /**
     * A child gets a name and icon only if its nodeName matches a constant registered in
     * AvatarOptionNodeConstants. avatar_option_custom, placed last, has neither, and it is also
     * the entry the random default skips, since that pick never reaches the final index. All
     * children share order 1, visible and enable set to true, and an empty children array.
     */
    public final static String AVATAR_OPTION_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"avatar_option\",\n" +
            "        \"id\": \"10101\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_option_messi\",\n" +
            "            \"id\": \"21201\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_option_cristiano_ronaldo\",\n" +
            "            \"id\": \"21301\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_option_neymar\",\n" +
            "            \"id\": \"21401\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_option_beckham\",\n" +
            "            \"id\": \"21501\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"avatar_option_custom\",\n" +
            "            \"id\": \"21601\",\n" +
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
