/*
 * Implements the config client against a remote service: each operation fills a URL template read
 * through PropertiesUtil, swaps its ${url} placeholder for the first service endpoint fetched at
 * construction, and sends the request through the inherited get, post, put or delete helpers with
 * the current WebClient and the route optimization client. fastjson parses each response as a
 * ResponseContent envelope, whose data field is returned or repackaged. Requests that look up by
 * name, create, batch-write or query carry this instance's parentKey as parent_key, which scopes
 * them to one group. get, update and delete address an item by key alone.
 */
package com.selvotra.sdk.config.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.config.ConfigClient;
import com.selvotra.sdk.metadata.client.AbstractClient;
import com.selvotra.sdk.metadata.model.FailedBatch;
import com.selvotra.sdk.metadata.model.IncrementList;
import com.selvotra.sdk.metadata.model.IncrementListResp;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.ItemListResp;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigClientImpl extends AbstractClient implements ConfigClient {
    private static final String LOG_TAG = "ConfigClient";

    /**
     * Sent as parent_key by find, add, batchWrite, list, listIncrements and filter, and returned
     * by configKey.
     */
    private String parentKey;
    /**
     * Replaceable through setWebClient, so each request uses whichever client was set last.
     */
    private WebClient webClient;

    private RouteOptimizationClient routeOptimizationClient;
    /**
     * Filled once in the constructor; replaceServiceConfUrl reads only its first entry.
     */
    private List<ServiceConf> serviceConfList;

    public ConfigClientImpl(String parentKey, WebClient webClient) {
        this.parentKey = parentKey;
        this.webClient = webClient;

        RouteConfClient routeConfClient = RouteClientFactory.getSdkRouteConfClient();
        this.routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();

        // Fetches the endpoints for the config service and registers each host with the route
        // optimization client before any request is made; that same client is then passed to every
        // request helper.
        this.serviceConfList = routeConfClient.getServiceConf("tencloud", "config-svc");
        for (ServiceConf serviceConf : serviceConfList) {
            this.routeOptimizationClient.addDomain(serviceConf.getHost());
        }
    }

    @Override
    public void setWebClient(WebClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public String configKey() {
        return this.parentKey;
    }

    @Override
    public Item get(String configKey) {
        // Rejects null or empty keys before any URL is built, since an empty key would be
        // substituted into ${id} as nothing.
        if (configKey == null || configKey.length() == 0) {
            throw new IllegalArgumentException();
        }

        String url = PropertiesUtil.getProperty("config_url");
        // ${url} is filled first, then ${id} with the key as given, without URL encoding.
        url = replaceServiceConfUrl(url);
        url = url.replace("${id}", configKey);

        String response = get(this.webClient, routeOptimizationClient, url);
        // The anonymous TypeReference keeps the generic Item type, so fastjson builds an Item for
        // data; the result is null when the envelope carries no data.
        ResponseContent<Item> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<Item>>(){});
        return responseContent.getData();
    }

    @Override
    public Item find(String name) {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException();
        }

        // The lookup criteria travel as URL-encoded JSON in a body query parameter, pairing the
        // name with this instance's parent_key.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("name", name);
        body.put("parent_key", this.parentKey);

        StringBuilder url = new StringBuilder();
        url.append(PropertiesUtil.getProperty("find_config_url"));
        url.append("?").append("body=");
        try {
            url.append(URLEncoder.encode(JSON.toJSONString(body), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the error is only logged and the URL ends with an empty body=
            // parameter.
            Log.e(LOG_TAG, e.getMessage());
        }
        // ${url} is replaced after encoding, so the endpoint itself is not percent-encoded.
        String absUrl = replaceServiceConfUrl(url.toString());

        String response = get(this.webClient, routeOptimizationClient, absUrl);
        ResponseContent<Item> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<Item>>(){});
        return responseContent.getData();
    }

    @Override
    public String add(String name, String value, String description) {
        // The description is sent under the body key data, next to the value and this instance's
        // parent_key.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("name", name);
        body.put("parent_key", this.parentKey);
        body.put("value", value);
        body.put("data", description);

        String url = PropertiesUtil.getProperty("add_config_url");
        url = replaceServiceConfUrl(url);

        String response = post(this.webClient, routeOptimizationClient, url, body);
        ResponseContent<Map> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<Map>>(){});
        Map data = responseContent.getData();

        // data is parsed as a plain map; the new key is its key entry, or null when data is
        // absent. A non-string key entry would throw ClassCastException on the cast.
        return data == null ? null : (String)data.get("key");
    }

    @Override
    public boolean update(String key, String value, String description) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException();
        }

        Map<String, Object> body = new HashMap<String, Object>();
        // The key is sent twice: in the path through ${id} and in the body.
        body.put("key", key);
        body.put("value", value);
        body.put("data", description);

        String url = PropertiesUtil.getProperty("config_url");
        url = replaceServiceConfUrl(url);
        url = url.replace("${id}", key);

        // The response is not read, so true is returned whenever put returns without throwing.
        put(this.webClient, routeOptimizationClient, url, body);
        return true;
    }

    @Override
    public boolean delete(String key) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException();
        }

        String url = PropertiesUtil.getProperty("config_url");
        url = url.replace("${id}", key);
        url = replaceServiceConfUrl(url);

        // As in update, true is returned once the delete call returns; the response is not
        // inspected.
        delete(this.webClient, routeOptimizationClient, url);
        return true;
    }

    @Override
    public FailedBatch batchWrite(List<Item> addList, List<Item> updateList, List<Item> deleteList) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("parent_key", this.parentKey);

        // Null lists are sent as empty arrays, so the body always carries add_list, update_list
        // and delete_list.
        body.put("add_list", addList == null ? new ArrayList<>() : addList);
        body.put("update_list", updateList == null ? new ArrayList<>() : updateList);
        body.put("delete_list", deleteList == null ? new ArrayList<>() : deleteList);

        String url = PropertiesUtil.getProperty("batch_write_configs_url");
        url = replaceServiceConfUrl(url);

        String response = post(this.webClient, routeOptimizationClient, url, body);
        ResponseContent<FailedBatch> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<FailedBatch>>(){});
        // The failed entries come back as a FailedBatch, or null when the envelope has no data.
        return responseContent.getData();
    }

    @Override
    public QueryResult<Item> list(QuerySpec querySpec) {
        // The filter always holds parent_key. Limit and order are copied only when querySpec is
        // given, and the exclusive start key only when it is set.
        Map<String, Object> filter = new HashMap<String, Object>();
        filter.put("parent_key", this.parentKey);
        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(filter);
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("list_configs_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        // The encoded SearchParam is appended as the body query parameter; ${url} is swapped in
        // afterwards so the endpoint stays unencoded.
        String absUrl = url + "?" + body;
        absUrl = replaceServiceConfUrl(absUrl);

        String response = get(this.webClient, routeOptimizationClient, absUrl);
        ResponseContent<ItemListResp> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<ItemListResp>>(){});
        ItemListResp list = responseContent.getData();

        // The server's lastEvaluateKey is copied to the result's lastEvaluatedKey alongside the
        // item list.
        QueryResult<Item> queryResult = new QueryResult<Item>();
        queryResult.setResults(list.getList());
        queryResult.setLastEvaluatedKey(list.getLastEvaluateKey());
        return queryResult;
    }

    @Override
    public IncrementList<Item> listIncrements(String version) {
        // The version string is sent as given, scoped to this instance's parent_key.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("parent_key", this.parentKey);
        body.put("version", version);

        String url = PropertiesUtil.getProperty("list_increment_configs_url");
        String content = "";
        try {
            content = "body=" + URLEncoder.encode(JSON.toJSONString(body), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        String absUrl = url + "?" + content;
        absUrl = replaceServiceConfUrl(absUrl);

        String response = get(this.webClient, routeOptimizationClient, absUrl);
        ResponseContent<IncrementListResp> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<IncrementListResp>>(){});
        IncrementListResp incrementListResp = responseContent.getData();

        IncrementList<Item> incrementList = new IncrementList<Item>();

        // With no data in the envelope, an empty IncrementList with none of its fields set is
        // returned instead of null.
        if (incrementListResp != null) {
            incrementList.setUpdated(incrementListResp.getUpdated());
            incrementList.setRemoved(incrementListResp.getRemoved());
            incrementList.setUpdateToVersion(incrementListResp.getUpdateToVersion());
            incrementList.setLatest(incrementListResp.isLatest());
            incrementList.setQueryVersion(incrementListResp.getQueryVersion());
        }

        return incrementList;
    }

    @Override
    public QueryResult<Item> filter(String namePrefix, QuerySpec querySpec) {
        // Adds name_prefix to the parent_key filter; querySpec is handled exactly as in list.
        Map<String, Object> filter = new HashMap<String, Object>();
        filter.put("parent_key", this.parentKey);
        filter.put("name_prefix", namePrefix);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(filter);
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        // Uses the filter_configs_url template but builds the request and parses the ItemListResp
        // reply the same way as list.
        String url = PropertiesUtil.getProperty("filter_configs_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        String absUrl = url + "?" + body;
        absUrl = replaceServiceConfUrl(absUrl);

        String response = get(this.webClient, routeOptimizationClient, absUrl);
        ResponseContent<ItemListResp> responseContent = JSON.parseObject(response, new TypeReference<ResponseContent<ItemListResp>>(){});
        ItemListResp list = responseContent.getData();

        QueryResult<Item> queryResult = new QueryResult<Item>();
        queryResult.setResults(list.getList());
        queryResult.setLastEvaluatedKey(list.getLastEvaluateKey());
        return queryResult;
    }

    // Only the first configured service endpoint is used.
    private String replaceServiceConfUrl(String url) {
        for (ServiceConf serviceConf : this.serviceConfList) {
            String absUrl = serviceConf.getProtocol() + "://" + serviceConf.getHost() + ":" + serviceConf.getPort();
            url = url.replace("${url}", absUrl);
            break;
        }
        return url;
    }
}
