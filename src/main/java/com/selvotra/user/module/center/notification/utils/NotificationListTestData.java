/*
 * Fixed JSON text shaped like a service response, for building a notification list without a
 * backend.
 */
package com.selvotra.user.module.center.notification.utils;

public class NotificationListTestData {

    /**
     * The response has code 200, message "success" and data.list holding five entries with ids
     * "111" to "115". Each entry carries notificationId, title, content, desc, a ten-digit
     * createTime number and an isOld flag, and only the first entry has isOld true. The entries
     * are not in createTime order, so anything that shows them sorted must sort them itself.
     */
    public static final String NOTIFICATION_LIST_CONFIG_1 = "{\n" +
            "  \"code\": 200,\n" +
            "  \"message\": \"success\",\n" +
            "  \"data\": {\n" +
            "    \"list\": [\n" +
            "      {\n" +
            "        \"notificationId\": \"111\",\n" +
            "        \"title\": \"充值成功\",\n" +
            "        \"content\": \"充值方式：支付宝转账\",\n" +
            "        \"desc\": \"充值金额：900.00\",\n" +
            "        \"createTime\": 1601218022,\n" +
            "        \"isOld\": true\n" +
            "      },\n" +
            "      {\n" +
            "        \"notificationId\": \"112\",\n" +
            "        \"title\": \"充值失败\",\n" +
            "        \"content\": \"充值方式：银行卡转账\",\n" +
            "        \"desc\": \"充值金额：600.00\",\n" +
            "        \"createTime\": 1603958467,\n" +
            "        \"isOld\": false\n" +
            "      },\n" +
            "      {\n" +
            "        \"notificationId\": \"113\",\n" +
            "        \"title\": \"投注已结算\",\n" +
            "        \"content\": \"投注：100.00\",\n" +
            "        \"desc\": \"结算：+300.00\",\n" +
            "        \"createTime\": 1601211208,\n" +
            "        \"isOld\": false\n" +
            "      },\n" +
            "      {\n" +
            "        \"notificationId\": \"114\",\n" +
            "        \"title\": \"系统维护\",\n" +
            "        \"content\": \"维护时间：2020-10-23 11:09:00 预计8小时\",\n" +
            "        \"desc\": \"影响服务：充取、交易记录\",\n" +
            "        \"createTime\": 1601208164,\n" +
            "        \"isOld\": false\n" +
            "      },\n" +
            "      {\n" +
            "        \"notificationId\": \"115\",\n" +
            "        \"title\": \"取现成功\",\n" +
            "        \"content\": \"到账银行：农业银行-9809\",\n" +
            "        \"desc\": \"取现金额：3000.00\",\n" +
            "        \"createTime\": 1601200264,\n" +
            "        \"isOld\": false\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "}";
}
