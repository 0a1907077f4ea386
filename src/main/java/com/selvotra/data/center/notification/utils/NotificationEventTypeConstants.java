/*
 * Event type strings for notifications. Most use a lowercase resource/action form, ADDRESS/REMOVE
 * is uppercase, and NOTIFY and SHARE have no slash, so each must be used exactly as written here.
 */
package com.selvotra.data.center.notification.utils;

public class NotificationEventTypeConstants {
    // 优惠活动审核
    public static final String NOTIFICATION_EVENT_TYPE_PROMOTION_REVIEW = "activity/review";
    // 出款审核
    public static final String NOTIFICATION_EVENT_TYPE_WITHDRAW_REVIEW = "withdraw/review";
    // 入款审核
    public static final String NOTIFICATION_EVENT_TYPE_DEPOSIT_REVIEW = "deposit/review";

    public static final String NOTIFICATION_EVENT_TYPE_DEPOSIT_PAY = "deposit/pay";
    public static final String NOTIFICATION_EVENT_TYPE_USER_PAYOUT = "user/payout";
    // 流水解冻
    public static final String NOTIFICATION_EVENT_TYPE_TURNOVER_UNFROZEN = "flowingWater/relieve";
    // 游戏注单结算通知注入
    public static final String NOTIFICATION_EVENT_TYPE_BET_SETTLE = "bet/settle";

    // 维护公告
    public static final String NOTIFICATION_EVENT_TYPE_MAINTENANCE_PUBLISH = "maintenance/publish";
    public static final String NOTIFICATION_EVENT_TYPE_MAINTENANCE_START = "maintenance/start";
    public static final String NOTIFICATION_EVENT_TYPE_MAINTENANCE_FINISH = "maintenance/finish";

    // 用户地址移除
    public static final String NOTIFICATION_EVENT_TYPE_ADDRESS_REMOVE = "ADDRESS/REMOVE";

    public static final String NOTIFICATION_EVENT_TYPE_NOTIFY_COMMON = "NOTIFY";
    public static final String NOTIFICATION_EVENT_TYPE_SHARE_COMMON = "SHARE";

    public static final String NOTIFICATION_EVENT_TYPE_USER_UPGRADE = "user/upgrade";
    public static final String NOTIFICATION_EVENT_TYPE_USER_DEGRADE = "user/degrade";
}
