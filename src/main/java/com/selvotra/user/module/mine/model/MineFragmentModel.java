/*
 * Issues the network requests behind the mine page, handing the caller's ResponseCallback to a
 * shared client for each one. NetHelper sends the app-config GET and the token-refresh POST,
 * DataManager requests the config list, AddressBookRemote fetches address books, and
 * NotificationRequestManager fetches notifications. No method waits for a response; results come
 * back only through the callback. Two methods first create a singleton lazily under a class lock.
 */
package com.selvotra.user.module.mine.model;

import com.selvotra.data.center.config.model.request.GetConfigRequestBody;
import com.selvotra.user.module.login.model.request.LoginRequestBody;
import com.selvotra.user.module.mine.contract.MineContract;

import app.data.center.DataManager;
import app.net.errors.BaseCallback;
import app.addressbook.remote.AddressBookRemote;
import app.navigation.RequestHeaders;
import app.config.endpoint.RouteConfigManager;
import app.config.task.ApiPaths;
import app.config.task.RequestSigner;
import net.rentarex.NetHelper;
import net.rentarex.callback.ResponseCallback;
import user.mine.bus.BusHolder;
import app.mine.upgrade.TopicNames;
import app.notification.config.NotificationConfig;
import app.notification.network.NotificationRequestManager;
import user.config.api.AppConfigRepository;

import java.util.HashMap;
import java.util.Map;

public class MineFragmentModel extends MineContract.Model {
    @Override
    public <T> void loadAppConfig(ResponseCallback<T> subscriber) {
        // make sure the repository instance exists
        AppConfigRepository.getInstance();
        NetHelper netHelper = NetHelper.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // The app id is appended directly after the config path with no separator, and the same
        // string is used below both for the host header and for resolving the URL.
        String path = new StringBuilder(ApiPaths.GET_CONFIG_PATH).append(AppConfigRepository.APP_ID).toString();
        Map<String, String> headers = RequestHeaders.createBaseHeaders();
        RequestHeaders.addHostHeader(headers, path);
        // A fresh signed token is generated on every call and sent in the "token" header.
        String token = RequestSigner.generateSignedToken();
        ((HashMap<String, String>) headers).put("token", token);
        // The params map is empty, so the GET carries no query parameters beyond what the path
        // already holds.
        netHelper.get2(RouteConfigManager.getInstance().resolveUrl(path), headers, params, subscriber);
    }

    @Override
    public <T> void loadConfigList(int configCategory, String categoryCode, ResponseCallback<T> subscriber) {
        // lazily create the shared instance
        if (NotificationConfig.instance == null) {
            synchronized (NotificationConfig.class) {
                // Checking again inside the lock means two threads that both passed the first
                // check still create only one instance.
                if (NotificationConfig.instance == null) {
                    NotificationConfig.instance = new NotificationConfig();
                }
            }
        }
        GetConfigRequestBody body = new GetConfigRequestBody();
        body.configCategory = configCategory;
        body.categoryCode = categoryCode;
        // The callback is cast to BaseCallback, so a subscriber that is not one throws
        // ClassCastException here before any request is made.
        DataManager.getInstance().request("get_config", body, (BaseCallback) subscriber);
    }

    @Override
    public <T> void loadMyAddressBookList(String bindObjectId, ResponseCallback<T> subscriber) {
        // Differs from loadMyAddressBookListLocal only in the two flags and the id passed.
        AddressBookRemote.getInstance().getAddressBookList(true, false, bindObjectId, subscriber);
    }

    @Override
    public <T> void loadMyAddressBookListLocal(ResponseCallback<T> subscriber) {
        // Passes null in place of the bind object id.
        AddressBookRemote.getInstance().getAddressBookList(false, true, null, subscriber);
    }

    @Override
    public <T> void loadMyNotificationList(long version, ResponseCallback<T> subscriber) {
        // The version is forwarded unchanged; the two trailing arguments are always 0.
        NotificationRequestManager.getInstance().requestNotificationList(true, version, 0, 0, subscriber);
    }

    @Override
    public <T> void refreshToken(ResponseCallback<T> subscriber) {
        // lazily create the shared instance
        if (BusHolder.instance == null) {
            synchronized (BusHolder.class) {
                if (BusHolder.instance == null) {
                    BusHolder.instance = new BusHolder();
                }
            }
        }
        NetHelper netHelper = NetHelper.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // The body is a freshly constructed LoginRequestBody with only its default field values,
        // sent under the key "body".
        params.put("body", new LoginRequestBody());
        // Unlike loadAppConfig, these headers come from createTokenHeaders (the cached user token) and no signed token is added.
        Map<String, String> headers = RequestHeaders.createTokenHeaders();
        String path = TopicNames.refreshTokenTopic;
        RequestHeaders.addHostHeader(headers, path);
        netHelper.post2(RouteConfigManager.getInstance().resolveUrl(path), headers, params, subscriber);
    }
}
