/*
 * Singleton that sends notification-related HTTP requests and reports results only through the
 * caller's HttpCallback. getNotificationEventInfo builds an event-info URL from the app id, the
 * event id and an optional resource id. It attaches common identity headers plus a freshly
 * generated token, then sends a GET through SuperHttp to the route-optimized form of that URL.
 * getNotificationList hands its URL and parameters to CommonServiceModel as a POST.
 */
package com.selvotra.data.center.notification.model;

import app.config.task.ConfigConstants;
import com.selvotra.data.center.config.utils.ConfigUtils;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.notification.utils.NotificationUrls;
import com.selvotra.data.center.route.utils.RouteHelper;
import com.selvotra.data.center.utils.HttpParamsHelper;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NotificationServiceModel {
    private static final String TAG = NotificationServiceModel.class.getSimpleName();

    private static final String APP_ID = ConfigConstants.APP_ID;
    private static final String APP_SECRET = ConfigConstants.APP_SECRET;

    private static volatile NotificationServiceModel sInstance;

    /**
     * Double-checked locking on the volatile field creates one instance lazily; the inner null
     * check stops two threads that both saw null from each building one.
     */
    public static NotificationServiceModel getInstance() {
        if (null == sInstance) {
            synchronized (NotificationServiceModel.class) {
                if (null == sInstance) {
                    sInstance = new NotificationServiceModel();
                }
            }
        }
        return sInstance;
    }

    private NotificationServiceModel() {
    }

    public <T> void getNotificationEventInfo(
            String eventId,
            String resourceId,
            HttpCallback<T> callback) {
        SuperHttp superHttp = SuperHttp.getInstance();
        String url;
        Map<String, Object> params = new HashMap<>();
        // A resourceId that StringUtils.isBlank accepts drops the last segment, giving base +
        // APP_ID + "|" + eventId; otherwise "|" + resourceId is appended.
        if (StringUtils.isBlank(resourceId)) {
            url = String.format("%s%s|%s", NotificationUrls.URL_GET_NOTIFICATION_EVENT_INFO_BASE,
                    APP_ID, eventId);
        } else {
            url = String.format("%s%s|%s|%s", NotificationUrls.URL_GET_NOTIFICATION_EVENT_INFO_BASE,
                    APP_ID, eventId, resourceId);
        }
        Map<String, String> headers = HttpParamsHelper.getCommonHeadersWithIdentityExcludeToken();
        // Route-optimization headers are derived from the plain url, and the token is added
        // afterwards; only the request itself goes to the URL rewritten by RouteHelper.
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(headers, url);
        headers.put("token", ConfigUtils.generateTokenForIDo());
        superHttp.get(RouteHelper.getInstance().generateOptimalUrl(url), headers, params, callback);
    }

    public <T> void getNotificationList(
            String url,
            Map<String, Object> params,
            HttpCallback<T> callback) {
        CommonServiceModel.getInstance().postRequest(url, params, true, callback);
    }

}
