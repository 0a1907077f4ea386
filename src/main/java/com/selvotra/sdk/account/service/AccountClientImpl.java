/*
 * Implements AccountClient over HTTP. Each method builds a map of parameters and resolves a URL
 * template from PropertiesUtil through replaceServiceConfUrl. It then calls the inherited get,
 * post, put or delete helper with the current WebClient and the route optimization client, and
 * parses the JSON reply with fastjson into a ResponseContent. Write calls pass the map to the
 * helper. Lookups and listings JSON-encode the map and URL-encode it into a single body query
 * parameter. Account records arrive as maps that toUserAccountInfo converts. The service list is
 * loaded once, in the constructor, so a client built by the factory keeps its first service
 * address.
 */
package com.selvotra.sdk.account.service;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.account.AccountClient;
import com.selvotra.sdk.account.model.UserAccountInfo;
import com.selvotra.sdk.account.model.UserAccountInfoListResp;
import com.selvotra.sdk.account.model.UserKeyPair;
import com.selvotra.sdk.account.model.UserKeyPairListResp;
import com.selvotra.sdk.metadata.client.AbstractClient;
import com.selvotra.sdk.metadata.model.Mapper;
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

public class AccountClientImpl<T> extends AbstractClient implements AccountClient<T> {
    private static final String LOG_TAG = "AccountClient";

    /**
     * The encoder is applied to a T before it is sent as details; the decoder turns the details
     * string of a reply back into a T.
     */
    private Mapper<String, T> encoder;
    private Mapper<T, String> decoder;
    
    private String appCode;
    /**
     * Can be swapped by setWebClient, so requests made after a factory reuse go through the latest
     * client.
     */
    private WebClient webClient;

    /**
     * Fixed at construction; replaceServiceConfUrl uses only its first entry.
     */
    private List<ServiceConf> serviceConfList;
    private RouteOptimizationClient routeOptimizationClient;

    public AccountClientImpl(WebClient webClient, String appCode, Mapper<String, T> encoder, Mapper<T, String> decoder) {

        this.webClient = webClient;
        this.appCode = appCode;
        this.encoder = encoder;
        this.decoder = decoder;

        RouteConfClient sdkRouteConfClient = RouteClientFactory.getSdkRouteConfClient();
        routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();
        // The service hosts are registered with the route optimization client before any request
        // can be made.
        this.serviceConfList = sdkRouteConfClient.getServiceConf("tencloud", "account-svc");

        for (ServiceConf serviceConf : serviceConfList) {
            routeOptimizationClient.addDomain(serviceConf.getHost());
        }
    }

    @Override
    public String createAccount(String company, String deptCode, T details, String mode, String key, String secret) {
        // Returns the new account id from the reply's data map. A reply without data fails with
        // NullPointerException.
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("company", company);
        data.put("dept", deptCode);
        data.put("mode", mode);
        data.put("key", key);
        data.put("secret", secret);
        data.put("details", encoder.apply(details));

        // The same account_url template serves create, get and update, which differ only in HTTP
        // method and parameters.
        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_url"));
        String respStr = post(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (String) respData.getData().get("id");
    }

    @Override
    public UserAccountInfo<T> getAccount(String identifier) {

        // Only this lookup checks its identifier, rejecting null or empty before any request.
        if (identifier == null || identifier.length() == 0) {
            throw new IllegalArgumentException();
        }

        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_url"));

        Map<String, Object> data = new HashMap<>();
        data.put("id", identifier);

        try {
        // Builds a query such as body=%7B%22id%22%3A%22a1%22%7D for the id a1. If UTF-8 encoding
        // were refused, the catch would only log and the URL would go out without a query.
        url = url + "?body=" + URLEncoder.encode(JSON.toJSONString(data), "UTF-8");
    } catch (UnsupportedEncodingException e) {
        Log.e("AccountClient", e.getMessage());
    }

        String respStr = get(webClient, routeOptimizationClient, url);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        // Gives null when the reply's data has no id.
        return toUserAccountInfo(respData.getData());
    }

    @Override
    public UserAccountInfo<T> findAccount(String company, String mode, String key) {

        // Looks up an account by company and by a credential given as mode and key, within this
        // app.
        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_find_url"));

        Map<String, Object> data = new HashMap<>();
        data.put("company", company);
        data.put("mode", mode);
        data.put("key", key);
        data.put("app", appCode);

        try {
            url = url + "?body=" + URLEncoder.encode(JSON.toJSONString(data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("AccountClient", e.getMessage());
        }

        String respStr = get(webClient, routeOptimizationClient, url);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return toUserAccountInfo(respData.getData());
    }

    @Override
    public boolean updateAccountInfo(String identifier, String deptCode, T details) {
        // Sends no app code, only the id, the department and the encoded details. A missing result
        // flag fails with NullPointerException when it is unboxed to boolean.
        Map<String, Object> data = new HashMap<>();
        data.put("id", identifier);
        data.put("dept", deptCode);
        data.put("details", encoder.apply(details));

        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_url"));

        String respStr = put(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public boolean changeState(String identifier, int state) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("id", identifier);
        data.put("state", state);

        // The state integer is sent unchanged, with no range check here.
        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_change_state_url"));

        String respStr = put(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public boolean verifyAccountBySecret(String company, String mode, String key, String secret) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("company", company);
        data.put("mode", mode);
        data.put("key", key);
        data.put("secret", secret);

        // The returned boolean is the service's result flag for the company, mode, key and secret
        // that were sent.
        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_verify_url"));

        String respStr = post(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public boolean addCredentials(String identifier, String mode, String key, String secret) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("id", identifier);
        data.put("mode", mode);
        data.put("key", key);
        data.put("secret", secret);

        // account_credentials_url is shared by add (POST), remove (DELETE), update (PUT) and
        // listKeyPairs (GET).
        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_credentials_url"));

        String respStr = post(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public boolean removeCredentials(String identifier, String mode, String key) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("id", identifier);
        data.put("mode", mode);
        data.put("key", key);

        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_credentials_url"));

        String respStr = delete(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public boolean updateCredentials(String identifier, String mode, String key, String newKey, String newSecret) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("id", identifier);
        data.put("mode", mode);
        // key names the existing credential, while new_key and new_secret carry its replacement
        // values.
        data.put("key", key);
        data.put("new_key", newKey);
        data.put("new_secret", newSecret);

        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_credentials_url"));

        String respStr = put(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public String sendCode(String mode, String key) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("mode", mode);
        data.put("key", key);

        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_send_code_url"));

        // Uses PUT, and returns the msg_id that verifyCode must be given later.
        String respStr = put(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (String) respData.getData().get("msg_id");
    }

    @Override
    public boolean verifyCode(String msgId, String mode, String code) {
        // No app code is sent here; the code is matched through msgId and mode.
        Map<String, Object> data = new HashMap<>();
        data.put("msg_id", msgId);
        data.put("mode", mode);
        data.put("code", code);

        String url = replaceServiceConfUrl(PropertiesUtil.getProperty("account_verify_code_url"));

        String respStr = post(webClient, routeOptimizationClient, url, data);
        ResponseContent<Map> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<Map>>(){});
        return (boolean) respData.getData().get("result");
    }

    @Override
    public QueryResult<UserAccountInfo<T>> listByCompany(String company, boolean validOnly, QuerySpec querySpec) {

        Map<String, Object> data = new HashMap<>();
        // The company prefix is sent under start_of_company, with valid_only limiting the listing.
        data.put("start_of_company", company);
        data.put("valid_only", validOnly);
        // App Code
        data.put("app", appCode);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(data);
        // A null querySpec leaves the SearchParam defaults in place. exclusiveStartKey is set only
        // when present, so a first page omits it.
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("account_list_by_company_url");

        String s = "";
        try {
            s = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("AccountClient", e.getMessage());
        }
        // The placeholder is replaced after the query is appended. This is safe because URLEncoder
        // turns a literal ${url} inside the JSON into %24%7Burl%7D, so only the template's
        // placeholder matches.
        url = replaceServiceConfUrl(url + "?" + s);

        String respStr = get(webClient, routeOptimizationClient, url);
        ResponseContent<UserAccountInfoListResp> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<UserAccountInfoListResp>>(){});
        UserAccountInfoListResp resp = respData.getData();
        
        QueryResult<UserAccountInfo<T>> result = new QueryResult<>();
        List<UserAccountInfo<T>> userAccountInfos = new ArrayList<>();
        // A null list from the reply throws NullPointerException. Entries without an id become
        // null elements in the results.
        for (Map map : resp.getList()) {
            userAccountInfos.add(toUserAccountInfo(map));
        }
        result.setResults(userAccountInfos);
        // Copied from the reply's last_evaluate_key; it stays null when the reply has none.
        result.setLastEvaluatedKey(resp.getLastEvaluateKey());

        return result;
    }

    @Override
    public QueryResult<UserAccountInfo<T>> listByDept(String company, String deptCode, boolean validOnly, QuerySpec querySpec) {
        Map<String, Object> data = new HashMap<>();
        data.put("company", company);
        data.put("start_of_dept", deptCode);
        data.put("valid_only", validOnly);
        data.put("app", appCode);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(data);
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("account_list_by_dept_url");

        String s = "";
        try {
            s = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("AccountClient", e.getMessage());
        }
        url = replaceServiceConfUrl(url + "?" + s);

        String respStr = get(webClient, routeOptimizationClient, url);
        ResponseContent<UserAccountInfoListResp> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<UserAccountInfoListResp>>(){});
        UserAccountInfoListResp resp = respData.getData();

        QueryResult<UserAccountInfo<T>> result = new QueryResult<>();
        List<UserAccountInfo<T>> userAccountInfos = new ArrayList<>();
        for (Map map : resp.getList()) {
            userAccountInfos.add(toUserAccountInfo(map));
        }
        result.setResults(userAccountInfos);
        result.setLastEvaluatedKey(resp.getLastEvaluateKey());

        return result;
    }

    @Override
    public QueryResult<UserKeyPair> listKeyPairs(String id, String mode, QuerySpec querySpec) {
        Map<String, Object> data = new HashMap<>();
        data.put("app", appCode);
        data.put("id", id);
        data.put("mode", mode);

        SearchParam searchParam = new SearchParam();
        searchParam.setFilter(data);
        if (querySpec != null) {
            searchParam.setLimit(querySpec.getLimit());
            if (querySpec.getExclusiveStartKey() != null) {
                searchParam.setExclusiveStartKey(querySpec.getExclusiveStartKey());
            }
            searchParam.setOrderASC(querySpec.isOrderASC());
        }

        String url = PropertiesUtil.getProperty("account_credentials_url");

        String s = "";
        try {
            s = "body=" + URLEncoder.encode(JSON.toJSONString(searchParam), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("AccountClient", e.getMessage());
        }
        url = replaceServiceConfUrl(url + "?" + s);

        String respStr = get(webClient, routeOptimizationClient, url);
        ResponseContent<UserKeyPairListResp> respData = JSON.parseObject(respStr, new TypeReference<ResponseContent<UserKeyPairListResp>>(){});
        UserKeyPairListResp resp = respData.getData();
        
        QueryResult<UserKeyPair> result = new QueryResult<>();
        // The key pairs are passed through without per-item conversion, so a null list from the
        // reply becomes null results.
        result.setResults(resp.getList());
        result.setLastEvaluatedKey(resp.getLastEvaluateKey());
        return result;
    }

    @Override
    public void setWebClient(WebClient webClient) {
        this.webClient = webClient;
    }

    /**
     * Replaces the ${url} placeholder with the address of the first configured service.
     */
    private String replaceServiceConfUrl(String url) {
        for (ServiceConf host : serviceConfList) {
            return url.replace("${url}", host.getProtocol() + "://" + host.getHost() + ":" + host.getPort());
        }
        return url;
    }

    /**
     * Returns null when the map has no id. Both timestamps must be strings: a numeric JSON value
     * throws ClassCastException, and a missing one throws NumberFormatException from
     * parseLong(null).
     */
    private UserAccountInfo<T> toUserAccountInfo(Map map) {
        UserAccountInfo<T> result = new UserAccountInfo<>();
        if (!map.containsKey("id")) {
            return null;
        }
        result.setCompany((String) map.get("company"));
        result.setDept((String) map.get("dept"));
        result.setId((String) map.get("id"));
        result.setDetails(decoder.apply((String) map.get("details")));
        result.setCreateTimestamp(Long.parseLong((String) map.get("create_timestamp")));
        result.setUpdateTimestamp(Long.parseLong((String) map.get("update_timestamp")));
        // The cast requires state to be a Number in the map. Any other type throws
        // ClassCastException.
        result.setState(((Number) map.get("state")).intValue());
        return result;
    }
}
