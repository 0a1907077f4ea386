package app.notification.store;

import com.selvotra.data.center.UrlHelper;

public class NotifyApi {

    /**
     * 获取增量消息列表的url
     */
    public static final String incrementPath = UrlHelper.getUrl("api/notify/v1/incrementData");
}
