/*
 * Resolves four topic names through AppUtils.resolveTopic once, when the class loads; only the
 * refresh-token result is kept, in refreshTokenTopic.
 */
package app.mine.upgrade;

import app.util.AppUtils;

public class TopicNames {

    public static final String refreshTokenTopic;

    static {
        AppUtils.resolveTopic("ec2tenos/" + "im/connect");
        AppUtils.resolveTopic("ec2tenos/" + "im/disconnect");
        refreshTokenTopic = AppUtils.resolveTopic("tenos/tenRefreshToken");
        AppUtils.resolveTopic("tenos/startUp");
    }

}
