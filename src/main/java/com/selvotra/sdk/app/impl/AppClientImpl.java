/*
 * Implements application calls as JSON requests through AbstractClient's post, put, delete and get
 * helpers, each scoped to the subject fixed at construction. Construction loads the service
 * configurations once and registers their hosts with the route optimization client. Every call
 * then reads a URL template from properties and resolves its ${url} placeholder against those
 * configurations. Responses are parsed with fastjson into ResponseContent, and one value is read
 * from its data.
 */
package com.selvotra.sdk.app.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.app.AppClient;
import com.selvotra.sdk.app.model.AppInfo;
import com.selvotra.sdk.app.model.AppInfoListResp;
import com.selvotra.sdk.metadata.client.AbstractClient;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.route.RouteClientFactory;
import com.selvotra.sdk.route.RouteConfClient;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.route.model.ServiceConf;
import com.selvotra.sdk.util.PropertiesUtil;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.model.ResponseContent;
import com.selvotra.sdk.web.model.SearchParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 应用程序接口实现类
 */
public class AppClientImpl extends AbstractClient implements AppClient{

    private static final String LOG_TAG = "AppClient";

    private WebClient webClient;

    private List<ServiceConf> serviceConfList;

    private RouteOptimizationClient routeOptimizationClient;

    private String subject;

    /**
     * Loads the service configuration list for a fixed service pair and adds each host to the
     * optimization client; replaceServiceConfUrl relies on the list kept here.
     */
    public AppClientImpl(String subject, WebClient webClient){
        this.subject = subject;
        this.webClient = webClient;
        RouteConfClient sdkRouteConfClient = RouteClientFactory.getSdkRouteConfClient();
        this.routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();
        this.serviceConfList = sdkRouteConfClient.getServiceConf("tencloud", "app-svc");
        for(ServiceConf serviceConf : this.serviceConfList){
            this.routeOptimizationClient.addDomain(serviceConf.getHost());
        }
    }

    /**
     * Posts key, subject, caption and desc to app_url and returns the response data's "secret"
     * entry cast to String; a null data field throws NullPointerException.
     */
    public String create(String key, String caption, String desc) {
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("key", key);
        reqMap.put("subject", this.subject);
        reqMap.put("caption", caption);
        reqMap.put("desc", desc);
        String url = PropertiesUtil.getProperty("app_url");
        url = this.replaceServiceConfUrl(url);
        ResponseContent<Map> respContent = JSON.parseObject(post(this.webClient, this.routeOptimizationClient, url, reqMap), new TypeReference<ResponseContent<Map>>(){});
        return (String) respContent.getData().get("secret");
    }

    public boolean delete(String key) {
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("key", key);
        reqMap.put("subject", this.subject);
        String url = PropertiesUtil.getProperty("app_url");
        url = this.replaceServiceConfUrl(url);
        // The helper's return value is ignored, so true comes back whenever this call does not
        // throw.
        delete(this.webClient, this.routeOptimizationClient, url, reqMap);
        return true;
    }

    /**
     * Sends the same payload as create, but with put; as with delete, true is returned whenever
     * the call does not throw.
     */
    public boolean update(String key, String caption, String desc) {
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("key", key);
        reqMap.put("subject", this.subject);
        reqMap.put("caption", caption);
        reqMap.put("desc", desc);
        String url = PropertiesUtil.getProperty("app_url");
        url = this.replaceServiceConfUrl(url);
        put(this.webClient, this.routeOptimizationClient, url, reqMap);
        return true;
    }

    public String resetSecret(String key) {
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("key", key);
        reqMap.put("subject", this.subject);
        // Secret operations use app_secret_url rather than app_url.
        String url = PropertiesUtil.getProperty("app_secret_url");
        url = this.replaceServiceConfUrl(url);
        ResponseContent<Map> respContent = JSON.parseObject(put(this.webClient, this.routeOptimizationClient, url, reqMap), new TypeReference<ResponseContent<Map>>(){});
        return (String) respContent.getData().get("secret");
    }

    public boolean validate(String key, String secret) {
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("key", key);
        reqMap.put("subject", this.subject);
        reqMap.put("secret", secret);
        String url = PropertiesUtil.getProperty("app_secret_url");
        url = this.replaceServiceConfUrl(url);
        ResponseContent<Map> respContent = JSON.parseObject(post(this.webClient, this.routeOptimizationClient, url, reqMap), new TypeReference<ResponseContent<Map>>(){});
        // The "result" entry must be a Boolean or the cast throws; a missing entry throws
        // NullPointerException on unboxing.
        return ((Boolean) respContent.getData().get("result")).booleanValue();
    }


    /**
     * The filter holds only the subject; a null querySpec leaves limit, start key and order unset
     * on the SearchParam.
     */
    public QueryResult<AppInfo> list(QuerySpec querySpec) {
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("subject", this.subject);
        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(reqMap);
        if(querySpec != null){
            searchParam.setLimit(querySpec.getLimit());
            // The start key is copied only when present, so a first-page request carries none.
            if(querySpec.getExclusiveStartKey() != null){
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String urlPath = PropertiesUtil.getProperty("app_url");
        String url = "";
        try {
            // The whole SearchParam becomes one UTF-8 URL-encoded query value, so JSON braces and
            // quotes arrive as percent escapes.
            url = "body="+ URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the query stays empty and the request goes to the bare path
            // followed by "?".
            Log.e(LOG_TAG, e.getMessage());
        }
        url = urlPath + "?" + url;
        // Replacement runs after the query is appended; it is still safe because URLEncoder
        // escapes $ and braces, so the encoded JSON cannot contain a literal ${url}.
        url = this.replaceServiceConfUrl(url);
        ResponseContent<AppInfoListResp> respContent = JSON.parseObject(get(this.webClient, this.routeOptimizationClient, url), new TypeReference<ResponseContent<AppInfoListResp>>(){});
        AppInfoListResp appInfoListResp = respContent.getData();
        QueryResult<AppInfo> queryResult = new QueryResult<AppInfo>();
        queryResult.setResults(appInfoListResp.getList());
        queryResult.setLastEvaluatedKey(appInfoListResp.getLastEvaluateKey());
        return queryResult;
    }

    /**
     * AppClientFactory calls this when handing out a cached instance, so all later requests use
     * the new client.
     */
    public void setWebClient(WebClient webClient){
        this.webClient = webClient;
    }

    // Only the first configured service is used to fill in the URL placeholder
    private String replaceServiceConfUrl(String url){
        String newUrl = url;
        for(ServiceConf serviceConf : this.serviceConfList){
            newUrl = newUrl.replace("${url}",
                    serviceConf.getProtocol() + "://" +
                            serviceConf.getHost() + ":" +
                            serviceConf.getPort());
            break;
        }
        return newUrl;
    }

}
