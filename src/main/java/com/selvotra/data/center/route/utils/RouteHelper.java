/*
 * Rewrites request URLs so that event-comm service calls go to a host picked by a route
 * optimization client. A lazily created singleton puts the route credentials into system
 * properties and builds the credentials chain. It then builds the configuration and optimization
 * clients, which both take that chain. initRouteConfiguration fetches the service configuration on
 * an IO task; on success the first entry is cached under the service name and its host is
 * registered with the optimization client. generateOptimalUrl and getReplacedHost read only that
 * cache, so until the fetch succeeds the first returns its input and the second returns null.
 */
package com.selvotra.data.center.route.utils;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.data.center.UrlHelper;
import com.selvotra.data.center.config.utils.CommonConfigCallback;
import com.selvotra.data.center.config.utils.ConfigRxTask;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.auth.provider.SystemPropertiesCredentialsProvider;
import com.selvotra.sdk.route.RouteConfClient;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.route.impl.RouteConfClientImpl;
import com.selvotra.sdk.route.impl.RouteOptimizationClientImpl;
import com.selvotra.sdk.route.model.ServiceConf;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;

public class RouteHelper {
    // Const variables
    private static final String TAG = "RouteHelper";
    private static final String HTTP_PREFIX = "http";
    private static final String SLASH_CHAR = "/";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private static volatile RouteHelper sInstance;

    // Other variables
    private static ArrayMap<String, String> apiRouteServiceNameConfig = new ArrayMap<>();
    /**
     * Maps service name to configuration; written by handleGetServiceConfSuccess and read by the
     * URL methods. A later fetch for the same name overwrites the entry.
     */
    private ArrayMap<String, ServiceConf> routeServiceNameServiceConfConfig = new ArrayMap<>();
    private CredentialsProviderChain mCredentialsProviderChain;
    private RouteConfClient mRouteConfClient;
    private RouteOptimizationClient mRouteOptimizationClient;

    private RouteHelper() {
        // Lets HttpURLConnection send headers it blocks by default, such as Host.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");

        // The chain must exist first, since both client constructors take it.
        initCredentialsProviderChain();
        initRouteConfClient();
        initRouteOptimizationClient();
    }

    public static RouteHelper getInstance() {
        if (sInstance == null) {
            synchronized (RouteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RouteHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Only starts the asynchronous fetch and returns at once; results arrive through the callback.
     */
    public void initRouteConfiguration() {
        getEventCommServiceConfAsync();
    }

    private void initCredentialsProviderChain() {
        // The chain's only provider is SystemPropertiesCredentialsProvider, so the keys are
        // written into system properties before it is created.
        System.setProperty("accessKeyId", RouteConstants.ROUTE_ACCESS_KEY);
        System.setProperty("secretKey", RouteConstants.ROUTE_SECRET_KEY);

        mCredentialsProviderChain = new CredentialsProviderChain(new SystemPropertiesCredentialsProvider());
    }

    private void initRouteConfClient() {
        mRouteConfClient = new RouteConfClientImpl(mCredentialsProviderChain);
    }

    private void initRouteOptimizationClient() {
        mRouteOptimizationClient = new RouteOptimizationClientImpl(mCredentialsProviderChain);
    }

    // NOTE RouteConf API 封装
    private void updateServiceConf(String serviceName, ServiceConf serviceConf) {
        routeServiceNameServiceConfConfig.put(serviceName, serviceConf);
    }

    private ServiceConf getServiceConf(String serviceName) {
        return routeServiceNameServiceConfConfig.get(serviceName);
    }

    private void handleGetServiceConfSuccess(String apiRouteServiceName, List<ServiceConf> serviceConfList) {
        if (ObjectUtils.isNotEmpty(serviceConfList)) {
            // Only the first configuration is used; a null entry or a blank host is still cached
            // but skips host registration.
            ServiceConf serviceConf = serviceConfList.get(0);

            updateServiceConf(apiRouteServiceName, serviceConf);

            String host = serviceConf != null ? serviceConf.getHost() : null;

            if (!StringUtils.isBlank(host)) {
                // NOTE 初始化RouteOptimization
                updateOptimalHostAsync(host);
            }
        }
    }

    private void getEventCommServiceConfAsync() {
        getEventCommServiceConfAsync(new CommonConfigCallback<List<ServiceConf>>() {
            @Override
            public void onSuccess(List<ServiceConf> serviceConfList) {
                Log.i(TAG, "getAppConfigServiceConfAsync " + "onSuccess:" + " serviceConfList=" + serviceConfList);

                handleGetServiceConfSuccess(RouteConstants.ROUTE_SERVICE_NAME_EVENT_COMM, serviceConfList);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Failure is only logged, with no retry, so the cache stays empty and URLs pass
                // through unchanged.
                Log.i(TAG, "getAppConfigServiceConfAsync " + "onFailure:" + " errorInfo=" + errorInfo);
            }
        });
    }

    private void getEventCommServiceConfAsync(CommonConfigCallback<List<ServiceConf>> callback) {
        getServiceConfAsync(RouteConstants.ROUTE_APP_ID_TENCLOUD, RouteConstants.ROUTE_SERVICE_NAME_EVENT_COMM, callback);
    }

    private void getServiceConfAsync(String appId, String serviceName, CommonConfigCallback<List<ServiceConf>> callback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, List<ServiceConf>>(callback) {
            @Override
            public List<ServiceConf> handleInIOThread() {
                return mRouteConfClient.getServiceConf(appId, serviceName);
            }
        });
    }

    // NOTE RouteOptimization API 封装
    private void updateOptimalHostAsync(String domainName) {
        updateOptimalHostAsync(domainName, new CommonConfigCallback<String>() {
            @Override
            public void onSuccess(String optimalHost) {
                Log.i(TAG, "updateOptimalHostAsync " + "onSuccess:" + " optimalHost=" + optimalHost);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i(TAG, "updateOptimalHostAsync " + "onFailure:" + " errorInfo=" + errorInfo);
            }
        });
    }

    private void updateOptimalHostAsync(String domainName, CommonConfigCallback<String> callback) {
        RxjavaUtil.executeRxTask(new ConfigRxTask<Void, String>(callback) {
            @Override
            public String handleInIOThread() {
                // Registering the domain is the only work; the task returns null because it has no
                // result to report.
                mRouteOptimizationClient.addDomain(domainName);

                return null;
            }
        });
    }

    /**
     * May be blank; callers treat a blank result as no better host.
     */
    private String getOptimalIp(String domainName) {
        return mRouteOptimizationClient.getDomainOptimalHost(domainName);
    }

    public String generateOptimalUrl(String url) {
        String apiName = getRealApiName(url);

        if (apiName != null) {
            String apiRouteServiceName = getApiRouteServiceName();

            if (!StringUtils.isBlank(apiRouteServiceName)) {
                ServiceConf serviceConf = getServiceConf(apiRouteServiceName);
                String host = serviceConf != null ? serviceConf.getHost() : null;
                String protocol = serviceConf != null ? serviceConf.getProtocol() : null;

                if (!StringUtils.isBlank(host)) {
                    String optimalIp = getOptimalIp(host);

                    // Without an optimal IP, the configured host from the cached configuration is
                    // kept.
                    if (!StringUtils.isBlank(optimalIp)) {
                        host = optimalIp;
                    }

                    String apiPath = url.substring(url.indexOf(apiName) + apiName.length() + 1);

                    Log.i(TAG, "generateOptimalUrl: apiPrefix=" + host + " apiSuffix=" + apiPath);

                    url = String.format("%s://%s/%s", protocol, host, apiPath);
                }
            }
        }

        return url;
    }

    /**
     * Returns the configured host that generateOptimalUrl would swap for an optimal IP, or null
     * when no swap would happen, found by the same steps.
     */
    public String getReplacedHost(String url) {
        String replacedHost = null;

        String apiName = getRealApiName(url);

        if (apiName != null) {
            String apiRouteServiceName = getApiRouteServiceName();

            if (!StringUtils.isBlank(apiRouteServiceName)) {
                ServiceConf serviceConf = getServiceConf(apiRouteServiceName);
                String host = serviceConf != null ? serviceConf.getHost() : null;

                if (!StringUtils.isBlank(host)) {
                    String optimalIp = getOptimalIp(host);

                    if (!StringUtils.isBlank(optimalIp)) {
                        replacedHost = host;
                    }
                }
            }
        }

        Log.i(TAG, "getReplacedHost: replacedHost=" + replacedHost);

        return replacedHost;
    }

    private String getRealApiName(String url) {
        String apiName;
        String domainNameBase = UrlHelper.getDomainNameBase(false);

        int startIndex = url.indexOf(domainNameBase);
        String urlSuffix;

        if (startIndex >= 0) {
            // The +1 skips the slash after the base, so for base + "/event/x" the suffix is
            // "event/x" and apiName is "event".
            urlSuffix = url.substring(startIndex + domainNameBase.length() + 1);

            // 仅取第一段路径作为apiName
            int endIndex = urlSuffix.indexOf(SLASH_CHAR);

            if (endIndex >= 0) {
                apiName = urlSuffix.substring(0, endIndex);
            } else {
                apiName = urlSuffix;
            }
        } else {
            // A url without the base is treated as relative and its first segment is taken. Split
            // drops trailing empty strings, so only a url made of slashes alone gives an empty
            // array and a null name.
            String[] nameArray = url.split(SLASH_CHAR);

            if (nameArray.length >= 1) {
                apiName = nameArray[0];
            } else {
                apiName = null;
            }
        }

        Log.v(TAG, "getRealApiName: apiName=" + apiName);

        return apiName;
    }

    /**
     * Every api maps to the event-comm service, so apiName is only checked for null and never
     * selects a service.
     */
    private String getApiRouteServiceName() {
        return RouteConstants.ROUTE_SERVICE_NAME_EVENT_COMM;
    }
}
