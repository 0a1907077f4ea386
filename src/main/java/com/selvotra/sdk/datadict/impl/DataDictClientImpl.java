/*
 * Talks to a remote data-dictionary service on behalf of one parent key, keeping a current
 * environment that most item requests carry. The constructor looks up the service endpoints,
 * registers every host with the route optimisation client, then makes two GET calls to load the
 * environment list and the server's default environment. Each public operation reads a URL
 * template from properties, fills in `${id}` where present and `${url}` from the first endpoint,
 * and sends the request through the inherited get/post/put/delete helpers. It then unwraps the
 * `ResponseContent` envelope with fastjson. Read-style requests carry their parameters as
 * URL-encoded JSON in a single `body` query parameter.
 */
package com.selvotra.sdk.datadict.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.datadict.DataDictClient;
import com.selvotra.sdk.datadict.model.EnvListResp;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataDictClientImpl extends AbstractClient implements DataDictClient {

    private WebClient webClient;

    /**
     * Sent as `parent_key` by the environment calls and by find, add, batchWrite, list, filter and
     * listIncrements; get, update and delete address an item by its key alone.
     */
    private String parentKey;

    /**
     * Starts as the server default loaded by initDefaultEnv and changes only through switchEnv;
     * its value is sent as `env` with every item operation that is scoped by environment.
     */
    private String envName;

    /**
     * Cached copy of the server default, assigned at construction and again in setDefaultEnv after
     * its PUT call returns.
     */
    private String defaultEnvName;

    /**
     * Maps environment name to `env_key` and is filled once at construction; createEnv does not
     * add to it, so switchEnv and setDefaultEnv reject an environment created after this client
     * was built.
     */
    private Map<String, String> envs;

    private static final String LOG_TAG = "DataDictClient";

    private RouteOptimizationClient routeOptimizationClient;

    /**
     * Endpoints for service `datadict-svc` under `tencloud`; all of their hosts go to the route
     * optimisation client, but only the first one is written into URLs.
     */
    private List<ServiceConf> serviceConfList;

    public DataDictClientImpl(String parentKey, WebClient webClient) {
        this.parentKey = parentKey;
        this.webClient = webClient;
        this.envs = new HashMap<String, String>();

        // This must run before initEnvs and initDefaultEnv, because both build their URLs through
        // replaceServiceConfUrl, which reads serviceConfList.
        RouteConfClient routeConfClient = RouteClientFactory.getSdkRouteConfClient();
        routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();
        serviceConfList = routeConfClient.getServiceConf("tencloud", "datadict-svc");
        for (ServiceConf conf : serviceConfList) {
            routeOptimizationClient.addDomain(conf.getHost());
        }

        initEnvs();
        initDefaultEnv();
    }

    @Override
    public void switchEnv(String envName) {
        // The check runs only against the cached envs map, with no network call, so a name unknown
        // to that map is rejected even if the server has it.
        if ((envName == null) || (envName.length() == 0) || (!envs.containsKey(envName))) {
            throw new IllegalArgumentException();
        }

        this.envName = envName;
    }

    @Override
    public void createEnv(String env) {
        if ((env == null) || (env.length() == 0)) {
            throw new IllegalArgumentException();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);
        map.put("env", env);

        // The same `datadict_env_url` template serves three calls: POST here creates an
        // environment, PUT in setDefaultEnv changes the default, and GET in initDefaultEnv reads
        // it.
        String url = PropertiesUtil.getProperty("datadict_env_url");
        for (ServiceConf serviceConf : serviceConfList) {
            url = url.replace("${url}", serviceConf.getProtocol() + "://"
                    + serviceConf.getHost() + ":" + serviceConf.getPort());
            break;
        }

        post(webClient, routeOptimizationClient, url, map);
    }

    @Override
    public void setDefaultEnv(String envName) {
        if ((envName == null) || (envName.length() == 0) || (!envs.containsKey(envName))) {
            throw new IllegalArgumentException();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);
        map.put("env", envName);

        String url = PropertiesUtil.getProperty("datadict_env_url");
        for (ServiceConf serviceConf : serviceConfList) {
            url = url.replace("${url}", serviceConf.getProtocol() + "://"
                    + serviceConf.getHost() + ":" + serviceConf.getPort());
            break;
        }

        // The default is cached only after put returns, so an exception thrown by put leaves
        // defaultEnvName unchanged.
        put(webClient, routeOptimizationClient, url, map);
        this.defaultEnvName = envName;
    }

    @Override
    public String getDefaultEnv() {
        return defaultEnvName;
    }

    @Override
    public String getCurrentEnv() {
        return envName;
    }

    @Override
    public Item get(String key) {
        if ((key == null) || (key.length() == 0)) {
            throw new IllegalArgumentException();
        }

        String url = PropertiesUtil.getProperty("datadict_url");
        // The key goes into the path unencoded; for a template ending in `/${id}` and key `abc`,
        // the path ends in `/abc`.
        url = url.replace("${id}", key);
        url = replaceServiceConfUrl(url);

        String result = get(webClient, routeOptimizationClient, url);
        return JSON.parseObject(result, new TypeReference<ResponseContent<Item>>() {}).getData();
    }

    @Override
    public Item find(String name) {
        if ((name == null) || (name.length() == 0)) {
            throw new IllegalArgumentException();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("env", this.envName);
        map.put("parent_key", parentKey);

        StringBuilder url = new StringBuilder(PropertiesUtil.getProperty("find_datadict_url"));
        // The query becomes `body=` followed by the URL-encoded JSON of name, env and parent_key.
        // UTF-8 is always available, so the catch branch only logs; if it ever ran, the URL would
        // end with an empty `body=`.
        url.append("?").append("body=");
        try {
            url.append(URLEncoder.encode(JSON.toJSONString(map), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        String urlStr = replaceServiceConfUrl(url.toString());
        String result = get(webClient, routeOptimizationClient, urlStr);
        return JSON.parseObject(result, new TypeReference<ResponseContent<Item>>() {}).getData();
    }

    @Override
    public String add(String name, String value, String desc) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("parent_key", parentKey);
        map.put("env", envName);
        map.put("value", value);
        // The description travels under the field name `data`, as it does in update.
        map.put("data", desc);

        String url = PropertiesUtil.getProperty("add_datadict_url");
        url = replaceServiceConfUrl(url);

        String rsp = post(webClient, routeOptimizationClient, url, map);
        // Returns the server-assigned `key` from the response data; get, update and delete take
        // that key.
        return (String) JSON.parseObject(rsp, new TypeReference<ResponseContent<Map>>() {}).getData().get("key");
    }

    @Override
    public boolean update(String key, String value, String desc) {
        if ((key == null) || (key.length() == 0)) {
            throw new IllegalArgumentException();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key", key);
        map.put("value", value);
        map.put("data", desc);

        String url = PropertiesUtil.getProperty("datadict_url");
        url = url.replace("${id}", key);
        url = replaceServiceConfUrl(url);
        put(webClient, routeOptimizationClient, url, map);

        // Returns true whenever put returns; no response content is inspected.
        return true;
    }

    @Override
    public boolean delete(String key) {
        if ((key == null) || (key.length() == 0)) {
            throw new IllegalArgumentException();
        }

        String url = PropertiesUtil.getProperty("datadict_url");
        url = url.replace("${id}", key);
        url = replaceServiceConfUrl(url);
        delete(webClient, routeOptimizationClient, url);

        return true;
    }

    @Override
    public FailedBatch batchWrite(List<Item> addList, List<Item> updateList, List<Item> deleteList) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);
        map.put("env", envName);
        // Null lists become empty ones, so the request always carries all three arrays.
        addList = (addList == null) ? new ArrayList<Item>() : addList;
        map.put("add_list", addList);
        updateList = (updateList == null) ? new ArrayList<Item>() : updateList;
        map.put("update_list", updateList);
        deleteList = (deleteList == null) ? new ArrayList<Item>() : deleteList;
        map.put("delete_list", deleteList);

        String url = PropertiesUtil.getProperty("batch_write_datadicts_url");
        url = replaceServiceConfUrl(url);

        String result = post(webClient, routeOptimizationClient, url, map);
        return JSON.parseObject(result, new TypeReference<ResponseContent<FailedBatch>>() {}).getData();
    }

    @Override
    public List<Item> getItems() {
        // Calls list(null), so no limit, start key or order is sent; the returned lastEvaluatedKey
        // is dropped, leaving only the first page the server returns.
        QueryResult<Item> result = list(null);
        return result.getResults();
    }

    @Override
    public QueryResult<Item> list(QuerySpec querySpec) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);
        map.put("env", envName);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(map);
        // With a null spec, SearchParam keeps its defaults and only the parent_key/env filter is
        // sent.
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            // For paging, pass the previous result's lastEvaluatedKey back as the exclusive start
            // key; a null start key is not copied.
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("list_datadicts_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        url = url + "?" + body;
        url = replaceServiceConfUrl(url);
        String rsp = get(webClient, routeOptimizationClient, url);
        ItemListResp itemListResp = JSON.parseObject(rsp,
                new TypeReference<ResponseContent<ItemListResp>>() {}).getData();

        QueryResult<Item> result = new QueryResult<Item>();
        result.setResults(itemListResp.getList());
        // The response field `lastEvaluateKey` is carried over as lastEvaluatedKey, which is the
        // value to feed back into the next QuerySpec.
        result.setLastEvaluatedKey(itemListResp.getLastEvaluateKey());
        return result;
    }

    @Override
    public IncrementList<Item> listIncrements(String version) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);
        map.put("env", envName);
        // The version is sent as given, with no check, so it may be null.
        map.put("version", version);

        String url = PropertiesUtil.getProperty("list_increment_datadicts_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        url = url + "?" + body;
        url = replaceServiceConfUrl(url);

        String rsp = get(webClient, routeOptimizationClient, url);
        IncrementListResp incrRsp = JSON.parseObject(rsp,
                new TypeReference<ResponseContent<IncrementListResp>>() {}).getData();
        IncrementList<Item> result = new IncrementList<Item>();
        result.setUpdated(incrRsp.getUpdated());
        result.setRemoved(incrRsp.getRemoved());
        // All five fields of the response are copied across one by one into the caller-facing
        // IncrementList.
        result.setUpdateToVersion(incrRsp.getUpdateToVersion());
        result.setLatest(incrRsp.isLatest());
        result.setQueryVersion(incrRsp.getQueryVersion());
        return result;
    }

    @Override
    public QueryResult<Item> filter(String namePrefix, QuerySpec querySpec) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);
        map.put("env", envName);
        // Same request as list, with `name_prefix` added to the filter map.
        map.put("name_prefix", namePrefix);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(map);
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("filter_datadicts_url");
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        url = url + "?" + body;
        url = replaceServiceConfUrl(url);

        String rsp = get(webClient, routeOptimizationClient, url);
        ItemListResp itemListResp = JSON.parseObject(rsp,
                new TypeReference<ResponseContent<ItemListResp>>() {}).getData();

        QueryResult<Item> result = new QueryResult<Item>();
        result.setResults(itemListResp.getList());
        result.setLastEvaluatedKey(itemListResp.getLastEvaluateKey());
        return result;
    }

    @Override
    public void setWebClient(WebClient client) {
        // Only later requests use the new client; envs and the default environment were already
        // loaded with the one passed to the constructor.
        webClient = client;
    }

    @SuppressWarnings("unchecked")
    private void initEnvs() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);

        StringBuilder url =
                new StringBuilder(PropertiesUtil.getProperty("list_datadict_envs_url"));
        url.append("?").append("body=");
        try {
            url.append(URLEncoder.encode(JSON.toJSONString(map), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        String urlStr = replaceServiceConfUrl(url.toString());
        String result = get(webClient, routeOptimizationClient, urlStr);
        EnvListResp listRsp = JSON.parseObject(result, new TypeReference<ResponseContent<EnvListResp>>() {}).getData();
        if (listRsp.getList() != null) {
            // Each entry is a map with `env` and `env_key`. The raw cast lets its untyped values
            // go into the string map. A repeated env name keeps the last entry, and a null list
            // leaves envs empty, so every switchEnv call then fails.
            for (Map<?, ?> m : listRsp.getList()) {
                ((Map) envs).put(m.get("env"), m.get("env_key"));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void initDefaultEnv() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parent_key", parentKey);

        StringBuilder url =
                new StringBuilder(PropertiesUtil.getProperty("datadict_env_url"));
        url.append("?").append("body=");
        try {
            url.append(URLEncoder.encode(JSON.toJSONString(map), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        String urlStr = replaceServiceConfUrl(url.toString());
        String result = get(webClient, routeOptimizationClient, urlStr);
        Map<String, String> envRsp = JSON.parseObject(result,
                new TypeReference<ResponseContent<Map<String, String>>>() {}).getData();

        // Both the current and the default environment start as the server default; if the
        // response has no `env` field, both are null until switchEnv or setDefaultEnv is called.
        this.envName = envRsp.get("env");
        this.defaultEnvName = envRsp.get("env");
    }

    private String replaceServiceConfUrl(String url) {
        // Only the first configured service endpoint is used.
        for (ServiceConf serviceConf : serviceConfList) {
            url = url.replace("${url}", serviceConf.getProtocol() + "://"
                    + serviceConf.getHost() + ":" + serviceConf.getPort());
            break;
        }

        return url;
    }
}
