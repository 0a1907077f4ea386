/*
 * Wraps a server-side list service as typed calls, scoped to the list whose key is given at
 * construction. The constructor looks up the service's route configurations and registers every
 * configured host with the route optimization client. After that, each operation follows the same
 * path: it reads a URL template from the properties, fills in the item key or a URL-encoded query
 * body, and swaps the base-URL placeholder for the first configured endpoint. It then sends the
 * request through the inherited helpers with the current WebClient and parses the JSON envelope.
 * The WebClient can be replaced at any time and is used from the next request on.
 */
package com.selvotra.sdk.list.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.list.ListClient;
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

public class ListClientImpl extends AbstractClient implements ListClient {
    private static final String LOG_TAG = "ListClient";
    /**
     * The client handed to every request helper; it can be swapped later through setWebClient.
     */
    private WebClient webClient;
    /**
     * The key of the list this client is bound to; it is sent as the parent key in every add,
     * batch, list, filter and sort request.
     */
    private String parentKey;
    private RouteOptimizationClient routeOptimizationClient;
    /**
     * Route configurations fetched once in the constructor; only the first entry ever supplies the
     * base URL.
     */
    private List<ServiceConf> serviceConfList;

    public ListClientImpl(String parentKey, WebClient webClient) {
        this.parentKey = parentKey;
        this.webClient = webClient;

        RouteConfClient routeConfClient = RouteClientFactory.getSdkRouteConfClient();
        routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();

        // Hosts are registered with the optimization client here, before any request built from
        // them is sent.
        serviceConfList = routeConfClient.getServiceConf("tencloud", "list-svc");
        for (ServiceConf serviceConf : serviceConfList) {
            routeOptimizationClient.addDomain(serviceConf.getHost());
        }
    }

    @Override
    public String listKey() {
        return parentKey;
    }

    @Override
    public Item get(String key) {
        // A null or empty key is rejected up front, because an empty id would turn the item URL
        // into the collection URL.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException();
        }
        String url = PropertiesUtil.getProperty("list_item_url");
        url = url.replace("${id}", key);
        url = this.replaceServiceConfUrl(url);

        // Parses the common response envelope and returns only its data part, which may be null if
        // the envelope has none.
        ResponseContent<Item> itemResponse = JSON.parseObject(get(webClient, routeOptimizationClient, url),
                new TypeReference<ResponseContent<Item>>() {});
        return itemResponse.getData();
    }

    @Override
    public String add(String name, String siblingKey, String value, String data) {
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("name", name);
        requestBody.put("parent_key", parentKey);
        requestBody.put("value", value);
        requestBody.put("data", data);
        // The sibling key is included only when it is non-empty; otherwise the request carries no
        // position hint at all.
        if (siblingKey != null && siblingKey.length() > 0) {
            requestBody.put("sibling_key", siblingKey);
        }

        String url = PropertiesUtil.getProperty("add_item_url");
        url = this.replaceServiceConfUrl(url);

        ResponseContent<Map> responseContent = JSON.parseObject(post(webClient, routeOptimizationClient, url, requestBody),
                new TypeReference<ResponseContent<Map>>(){});
        Map result = responseContent.getData();
        // The new item's key is read from the "key" entry of the data map; a missing data block
        // yields null rather than an exception.
        return result == null ? null : (String) result.get("key");
    }

    /**
     * Returns true whenever put returns normally; the response body is not inspected, so failures
     * show up only as exceptions from the helper.
     */
    @Override
    public boolean update(String key, String name, String value, String data) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException();
        }
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("key", key);
        requestBody.put("value", value);
        requestBody.put("data", data);
        // A null or empty name is left out of the body, so the stored name is not sent as a
        // change, while value and data are always sent, even when null.
        if (name != null && name.length() > 0) {
            requestBody.put("name", name);
        }

        String url = PropertiesUtil.getProperty("list_item_url");
        url = this.replaceServiceConfUrl(url);
        url = url.replace("${id}", key);

        put(webClient, routeOptimizationClient, url, requestBody);
        return true;
    }

    @Override
    public boolean delete(String key) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException();
        }
        String url = PropertiesUtil.getProperty("list_item_url");
        url = url.replace("${id}", key);
        url = replaceServiceConfUrl(url);

        delete(webClient, routeOptimizationClient, url);
        return true;
    }

    @Override
    public FailedBatch batchWrite(List<Item> addItems, List<Item> updateItems, List<Item> deleteItems) {
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("parent_key", parentKey);
        requestBody.put("add_list", addItems == null ? new ArrayList<>() : addItems);
        requestBody.put("update_list", updateItems == null ? new ArrayList<>() : updateItems);
        requestBody.put("delete_list", deleteItems == null ? new ArrayList<>() : deleteItems);

        String url = PropertiesUtil.getProperty("batch_write_list_url");
        url = replaceServiceConfUrl(url);

        String responseString = post(webClient, routeOptimizationClient, url, requestBody);
        ResponseContent<FailedBatch> batchResponse = JSON.parseObject(responseString,
                new TypeReference<ResponseContent<FailedBatch>>(){});
        return batchResponse.getData();
    }

    @Override
    public QueryResult<Item> list(QuerySpec querySpec) {
        // The parent key is the only filter, so the query returns items of this list alone.
        Map<String, Object> filter = new HashMap<>();
        filter.put("parent_key", parentKey);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(filter);
        // With a null spec, no limit, start key or order is set and the server defaults apply.
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }

            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("list_items_url");
        String body = "";
        try {
            // The whole search parameter goes as one JSON string in the "body" query parameter;
            // URLEncoder turns characters such as "$", "{" and "}" into percent escapes, so the
            // later placeholder replacement cannot touch the encoded query.
            body = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, but if this path were hit the body would stay empty and
            // the request would go to "...?" with no parameters.
            Log.e(LOG_TAG, e.getMessage());
        }
        // The query is appended before the base URL is substituted; this order works because the
        // encoded body holds no literal placeholder.
        url = url + "?" + body;
        url = replaceServiceConfUrl(url);

        String responseString = get(webClient, routeOptimizationClient, url);
        ResponseContent<ItemListResp> listResponse = JSON.parseObject(responseString,
                new TypeReference<ResponseContent<ItemListResp>>() {});

        QueryResult<Item> queryResult = new QueryResult<>();
        ItemListResp listResp = listResponse.getData();
        queryResult.setResults(listResp.getList());
        // The last evaluated key is passed through unchanged, so it can be used as the exclusive
        // start key of a following QuerySpec to fetch the next page.
        queryResult.setLastEvaluatedKey(listResp.getLastEvaluateKey());

        return queryResult;
    }

    @Override
    public IncrementList<Item> listIncrements(String fromVersion) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("parent_key", parentKey);
        // fromVersion goes into the filter as given, including null, and the server decides what a
        // missing version means.
        filter.put("version", fromVersion);

        String url = PropertiesUtil.getProperty("list_increment_items_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(filter), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        url = url + "?" + body;
        url = replaceServiceConfUrl(url);

        String responseString = get(webClient, routeOptimizationClient, url);
        ResponseContent<IncrementListResp> listResponse = JSON.parseObject(responseString,
                new TypeReference<ResponseContent<IncrementListResp>>() {});

        // Each field of the increment response is copied one for one into the public IncrementList
        // model.
        IncrementListResp listResp = listResponse.getData();
        IncrementList<Item> incrementList = new IncrementList<>();
        incrementList.setUpdated(listResp.getUpdated());
        incrementList.setRemoved(listResp.getRemoved());
        incrementList.setUpdateToVersion(listResp.getUpdateToVersion());
        incrementList.setLatest(listResp.isLatest());
        incrementList.setQueryVersion(listResp.getQueryVersion());

        return incrementList;
    }

    @Override
    public QueryResult<Item> filter(String name, QuerySpec querySpec) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("parent_key", parentKey);
        // Same flow as list, but the server also filters by a name prefix; for example, "ab" would
        // match items whose names begin with "ab".
        filter.put("name_prefix", name);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(filter);
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }

            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("filter_items_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        url = url + "?" + body;
        url = replaceServiceConfUrl(url);

        String responseString = get(webClient, routeOptimizationClient, url);
        ResponseContent<ItemListResp> responseContent = JSON.parseObject(responseString,
                new TypeReference<ResponseContent<ItemListResp>>() {});

        QueryResult<Item> queryResult = new QueryResult<>();
        ItemListResp listResp = responseContent.getData();
        queryResult.setResults(listResp.getList());
        queryResult.setLastEvaluatedKey(listResp.getLastEvaluateKey());

        return queryResult;
    }

    @Override
    public void sort(List<String> sortedItemKeys, boolean breakOnKeyNotExists) {
        // The keys are sent in the caller's order; the break flag tells the server whether an
        // unknown key should stop the sort.
        Map<String, Object> body = new HashMap<>();
        body.put("parent_key", parentKey);
        body.put("ordered_keys", sortedItemKeys);
        body.put("break_on_key_not_exists", breakOnKeyNotExists);

        String url = PropertiesUtil.getProperty("list_sort_url");
        url = replaceServiceConfUrl(url);

        put(webClient, routeOptimizationClient, url, body);
    }

    @Override
    public void setWebClient(WebClient webClient) {
        // Only requests started after this call use the new client.
        this.webClient = webClient;
    }

    // Only the first service configuration is used for the base URL.
    private String replaceServiceConfUrl(String url) {
        for (ServiceConf serviceConf : serviceConfList) {
            url = url.replace("${url}", serviceConf.getProtocol() + "://" + serviceConf.getHost() + ":" + serviceConf.getPort());
            return url;
        }

        return url;
    }
}
