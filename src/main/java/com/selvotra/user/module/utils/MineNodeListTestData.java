/*
 * Holds four canned JSON responses for a node tree, each wrapped as code 200 with data.message
 * "success" and data.entity.root. In all four, the root is node mine_root with id 2968. Its
 * children are flat leaf nodes, each with nodeName, a string id, a numeric order, an empty extra,
 * visible and enable booleans, and an empty children array. Every node in all four samples has
 * order 1 and enable true. Only the set of child names, their ids, their array position and the
 * visible flag vary between samples. Nothing in this class parses or chooses among the constants.
 */
package com.selvotra.user.module.utils;

public class MineNodeListTestData {
    /**
     * Six children in this order: personal info (3122), version info (3455), about info (3566),
     * share (3677), customer service (3788) and settings (3899). Only about info, share and
     * customer service are visible, so filtering on visible leaves three of six. Personal info,
     * version info and settings are hidden but still enabled. Every order value is 1, so sorting
     * by order gives a full tie, and array position is the only sequence that tells the children
     * apart. This is also the only sample whose ids fall outside the 3008 to 3015 range used by
     * the other three.
     */
    public static final String MINE_NODE_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"mine_root\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_personal_info\",\n" +
            "            \"id\": \"3122\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_version_info\",\n" +
            "            \"id\": \"3455\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_about_info\",\n" +
            "            \"id\": \"3566\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_share\",\n" +
            "            \"id\": \"3677\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_customer_service\",\n" +
            "            \"id\": \"3788\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_settings\",\n" +
            "            \"id\": \"3899\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Four children with consecutive ids 3008 to 3011: customer service, about info, share and
     * settings. Compared with the first sample, customer service moves to the front, and the
     * personal-info and version-info nodes are absent. Settings stays hidden, leaving three
     * visible entries out of four. The same nodeName carries a different id than in the first
     * sample: about info is 3566 there and 3009 here, and settings is 3899 there and 3011 here.
     * Matching the two samples' nodes therefore has to go by nodeName, because the ids do not line
     * up.
     */
    public static final String MINE_NODE_LIST_CONFIG_2 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"mine_root\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_customer_service\",\n" +
            "            \"id\": \"3008\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_about_info\",\n" +
            "            \"id\": \"3009\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_share\",\n" +
            "            \"id\": \"3010\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_settings\",\n" +
            "            \"id\": \"3011\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Four children: chain list (3008, hidden), principle (3015), about info (3009) and settings
     * (3011), the last three visible. Id 3008 names chain list here, while in the second sample it
     * names customer service, so an id identifies a node only within one sample. Settings keeps id
     * 3011 from the second sample but is visible here. This is the only sample in which settings
     * is shown. Share and customer service are absent, and the ids are not in array order, running
     * 3008, 3015, 3009, 3011.
     */
    public static final String MINE_NODE_LIST_CONFIG_3 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"mine_root\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_chain_list\",\n" +
            "            \"id\": \"3008\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_principle\",\n" +
            "            \"id\": \"3015\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_about_info\",\n" +
            "            \"id\": \"3009\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_settings\",\n" +
            "            \"id\": \"3011\",\n" +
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
     * Four children: chain list (3008), contact list (3012), rss (3013) and principle (3015).
     * Chain list and contact list are visible, while rss and principle are hidden, giving two
     * visible of four, the fewest of any sample. Against the third sample, chain list and
     * principle keep ids 3008 and 3015 but swap their visible flags: chain list goes from hidden
     * to shown, and principle from shown to hidden. Neither about info nor settings appears here,
     * so this is the only sample without an about-info node.
     */
    public static final String MINE_NODE_LIST_CONFIG_4 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"message\": \"success\",\n" +
            "    \"entity\": {\n" +
            "      \"root\": {\n" +
            "        \"nodeName\": \"mine_root\",\n" +
            "        \"id\": \"2968\",\n" +
            "        \"order\": 1,\n" +
            "        \"extra\": \"\",\n" +
            "        \"visible\": true,\n" +
            "        \"enable\": true,\n" +
            "        \"children\": [\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_chain_list\",\n" +
            "            \"id\": \"3008\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_contact_list\",\n" +
            "            \"id\": \"3012\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": true,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_rss\",\n" +
            "            \"id\": \"3013\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          },\n" +
            "          {\n" +
            "            \"nodeName\": \"mine_tab_principle\",\n" +
            "            \"id\": \"3015\",\n" +
            "            \"order\": 1,\n" +
            "            \"extra\": \"\",\n" +
            "            \"visible\": false,\n" +
            "            \"enable\": true,\n" +
            "            \"children\": []\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";
}
