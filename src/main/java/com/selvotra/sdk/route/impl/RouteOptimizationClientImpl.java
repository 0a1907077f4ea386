/*
 * Routes each registered domain to whichever candidate host answers a heartbeat request fastest,
 * and rewrites outgoing requests to that host while keeping the domain as the Host header. The
 * constructor fetches each domain's region IP lists from a domain-info service, starts a
 * background thread that restores recent choices from a properties cache file, and schedules this
 * object's run() at once and then every five minutes. Each run probes candidates, records the
 * quickest host per domain in domainOptimalHostMap, and writes that map back to the cache file.
 * execute() then reads the map, so requests pass unchanged until some host has been chosen.
 */
package com.selvotra.sdk.route.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.route.model.DomainRegionIps;
import com.selvotra.sdk.route.model.DomainRegionIpsResp;
import com.selvotra.sdk.util.PropertiesUtil;
import com.selvotra.sdk.util.TokenUtil;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;
import com.selvotra.sdk.web.model.ResponseContent;
import com.selvotra.sdk.web.model.WebClientConfig;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.cache.XCache;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements Runnable so the instance itself is the task given to the scheduled executor.
 */
public class RouteOptimizationClientImpl implements RouteOptimizationClient, Runnable {
    private static final String LOG_TAG = "RouteService";
    /**
     * In seconds: 5 * 60 = 300, used as the fixed delay between the end of one run() and the start
     * of the next.
     */
    public static final long DEFAULT_UPDATE_PERIOD = 5 * 60;
    private static final String TAG = RouteOptimizationClientImpl.class.getSimpleName();
    /**
     * Used both as the XCache name and as the key of the cache file inside it.
     */
    private static final String CACHE_ROUTE_NAME = "route_temp_properties";
    //Map ( domain —> region ip lists)
    private Map<String, List<DomainRegionIps>> domainRegionIpsMap = Collections.synchronizedMap(new HashMap<String, List<DomainRegionIps>>());
    /**
     * Domain to chosen host; filled by the cache-loading thread and by run(), read by execute()
     * and getDomainOptimalHost(). A missing key means requests for that domain are not rewritten.
     */
    private Map<String, String> domainOptimalHostMap = new ConcurrentHashMap<>();
    /**
     * Backed by a ConcurrentHashMap so addDomain() can add entries while run() iterates the set.
     */
    private Set<String> defaultDomainNameList;
    private Credentials credentials;
    private String defaultDomainUrl;
    private String heartbeatUrl;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Assigned only inside initRouteCache(), which runs on its own thread; updateRouteCache()
     * reads it.
     */
    private XCache mXCache;
    /**
     * Shared buffer reused for both loading and storing the cache file.
     */
    private Properties routeCache = new Properties();



    public RouteOptimizationClientImpl(CredentialsProviderChain providerChain, String... domainNames) {
        this(null, providerChain, domainNames);
    }

    public RouteOptimizationClientImpl(String defaultDomainUrl, CredentialsProviderChain providerChain, String... domainNames) {
        this(defaultDomainUrl, null, providerChain, domainNames);
    }

    /**
     * One token is obtained here and reused for every domain lookup below.
     */
    public RouteOptimizationClientImpl(String defaultDomainUrl, String apiVersion, CredentialsProviderChain providerChain, String... domainNames) {
        credentials = providerChain.getCredentials();
        String token = TokenUtil.getToken(credentials.getAccessKeyId(),credentials.getSecretKey());
        defaultDomainNameList = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

        // A null or empty URL falls back to the "domain_info_url" property.
        if (defaultDomainUrl == null || defaultDomainUrl.length()==0){
            this.defaultDomainUrl = PropertiesUtil.getProperty("domain_info_url");
        }else {
            this.defaultDomainUrl = defaultDomainUrl;
        }
        this.heartbeatUrl = PropertiesUtil.getProperty("route_heartbeat_url");
        // Each lookup is a blocking network call, so construction waits for all domains to be
        // fetched.
        for (String domainName : domainNames) {
            defaultDomainNameList.add(domainName);
            // On a non-200 reply or a parse failure this is an empty list, which run() skips.
            List<DomainRegionIps> domainRegionIps = getDomainRegionIpList(domainName, token);
            domainRegionIpsMap.put(domainName, domainRegionIps);
        }
        // Cache restore runs on a separate thread, so it can overlap the first run(), which starts
        // with zero initial delay.
        initRouteCacheAsync();

        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleWithFixedDelay(this, 0, DEFAULT_UPDATE_PERIOD, TimeUnit.SECONDS);
    }

    private void initRouteCacheAsync(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                initRouteCache();
            }
        }).start();
    }

    /**
     * Restores cached domain-to-host pairs, but only keeps a pair after the host passes a fresh
     * heartbeat probe.
     */
    private void initRouteCache(){
        InputStream in = null;
        try {
            mXCache = XCache.get(AwesomeUtils.getApp(),CACHE_ROUTE_NAME);
            File cacheFile = mXCache.getCacheFile(CACHE_ROUTE_NAME);
            //缓存文件超过两天则不使用
            long diffTime = System.currentTimeMillis() - cacheFile.lastModified();
            // 48 * 60 * 60 * 1000 = 172,800,000 ms, i.e. two days. A missing file has
            // lastModified() of 0, so it also returns here.
            if (diffTime > 48 * 60 * 60 * 1000){
                return;
            }
            in = new BufferedInputStream(new FileInputStream(cacheFile));
            routeCache.load(in);
            final WebClientConfig webClientConfig = new WebClientConfig();
            webClientConfig.setConnectionTimeout(3000);
            webClientConfig.setSocketTimeout(3000);
            WebClient webClient = new WebClient(webClientConfig);
            // A probe result of -1 (non-200 or error) drops the cached entry, so a stale host is
            // never restored.
            for (String key : routeCache.stringPropertyNames()){
                String host = routeCache.getProperty(key);
                Log.i(TAG, "initRouteCache: domain=" + key +" property=" + host);
                String optimalHost = routeCache.getProperty(key);
                long time = getAccessTime(webClient,key,optimalHost);
                if (time > 0){
                    domainOptimalHostMap.put(key, optimalHost);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the whole cache file with the current contents of domainOptimalHostMap, then reads
     * it back and logs each entry.
     */
    private void updateRouteCache(){
        FileOutputStream out = null;
        try {
            File cache = mXCache.getCacheFile(CACHE_ROUTE_NAME);
            out = new FileOutputStream(cache);
            // Cleared first so domains that no longer have a chosen host are not written again.
            routeCache.clear();
            for (Map.Entry<String,String> entry : domainOptimalHostMap.entrySet()){
                routeCache.setProperty(entry.getKey(),entry.getValue());
            }
            routeCache.store(out, "Cache domain ip.");
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The read-back runs in finally, so it is attempted even if the write failed; errors
            // here are only printed.
            try{
                File cacheFile = mXCache.getCacheFile(CACHE_ROUTE_NAME);
                InputStream in = null;
                in = new BufferedInputStream(new FileInputStream(cacheFile));
                try {
                    routeCache.load(in);
                } finally {
                    in.close();
                }
                for (String key : routeCache.stringPropertyNames()){
                    String host = routeCache.getProperty(key);
                    Log.i(TAG, "updateRouteCache: domain=" + key +" property=" + host);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites the request in place when a host is known for its hostname, then sends it through
     * the given client.
     */
    @Override
    public Response execute(WebClient webClient, Request request) {

        URI uri = request.getUri();

        String optimalHost = domainOptimalHostMap.get(uri.getHost());
        if (null != optimalHost && optimalHost.length() > 0) {
            try {
                HashMap<String, String> headers = new HashMap<String, String>();
                if (request.getHeaders() != null) {
                    headers.putAll(request.getHeaders());
                }
                // The server still sees the original domain in Host while the connection goes to
                // the chosen address.
                headers.put("Host", uri.getHost());

                String target = new URI(
                        uri.getScheme(),
                        uri.getUserInfo(),
                        optimalHost,
                        uri.getPort(),
                        uri.getPath(),
                        null,
                        null).toString();
                // Query and fragment are appended in raw form rather than passed to the
                // constructor, which would quote their characters again.
                if (uri.getRawQuery() != null) {
                    target += "?" + uri.getRawQuery();
                }
                if (uri.getRawFragment() != null) {
                    target += "#" + uri.getRawFragment();
                }
                request.setUri(new URI(target));
                request.setHeaders(headers);
            } catch (URISyntaxException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }

        return webClient.execute(request);
    }

    @Override
    public String getDomainOptimalHost(String domain) {
        return domainOptimalHostMap.get(domain);
    }

    /**
     * Registers a domain and fetches its IP lists synchronously; a host is only chosen for it on a
     * later scheduled run().
     */
    @Override
    public void addDomain(String domain) {
        String token = TokenUtil.getToken(credentials.getAccessKeyId(),credentials.getSecretKey());
        // 允许restricted header出现
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        defaultDomainNameList.add(domain);
        List<DomainRegionIps> domainRegionIps = getDomainRegionIpList(domain,token);
        domainRegionIpsMap.put(domain, domainRegionIps);
    }

    /**
     * Scheduled task: picks the fastest responding IP per domain across all its regions, then
     * persists the result.
     */
    @Override
    public void run() {
        Log.i(TAG, "run: " + ("defaultDomainNameList="+defaultDomainNameList));
        if (null != this.defaultDomainNameList && this.defaultDomainNameList.size() != 0) {
            final WebClientConfig webClientConfig = new WebClientConfig();
            webClientConfig.setConnectionTimeout(3000);
            webClientConfig.setSocketTimeout(3000);

            WebClient webClient = new WebClient(webClientConfig);
            // 允许restricted header出现
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");

            for (String domainName : this.defaultDomainNameList) {
                List<DomainRegionIps> domainRegionIpsList = domainRegionIpsMap.get(domainName);
                if (null != domainRegionIpsList && domainRegionIpsList.size() != 0) {
                    // Minimum is taken across all regions of the domain, not per region.
                    long minTime = Long.MAX_VALUE;
                    String optimalHost = "";
                    for (DomainRegionIps drl : domainRegionIpsList){
                        // Only the first three IPs of each region are probed.
                        int count = 3;
                        for (String ip : drl.getIps()){
                            long time = getAccessTime(webClient, domainName, ip);
                            // Example: region A gives 120, -1, 80 and region B gives 95, so 80
                            // wins; -1 marks a failed probe and is never chosen.
                            if (time > 0 && time < minTime){
                                minTime = time;
                                optimalHost = ip;
                            }
                            count--;
                            if (count == 0){
                                break;
                            }
                        }
                    }
                    // If every probe failed, the previous choice for the domain is kept rather
                    // than removed.
                    if (optimalHost.length() > 0){
                        domainOptimalHostMap.put(domainName, optimalHost);
                    }
                }
            }

            // Runs after every pass, even when no entry changed.
            updateRouteCache();
        }
    }

    /**
     * Queries the domain-info service with GET params token=<token>&body=<URL-encoded JSON
     * {"filter":{"domain_name":domain},"next_token":""}>.
     */
    public List<DomainRegionIps> getDomainRegionIpList(String domain, String token){
        // A null or empty domain throws IllegalArgumentException before any request is made.
        if (domain == null || domain.length() == 0){
            throw new IllegalArgumentException();
        }

        Map<String,Object> filter = new HashMap<>();
        filter.put("domain_name",domain);

        Map<String,Object> params = new HashMap<>();
        params.put("filter",filter);
        params.put("next_token","");
        // The constructor and addDomain() pass a token, but an empty one is replaced by a fresh
        // token from the stored credentials.
        if (token == null || token.length() == 0){
            token = TokenUtil.getToken(credentials.getAccessKeyId(),credentials.getSecretKey());
        }
        StringBuilder params_str = new StringBuilder();
        params_str.append("token").append("=");
        params_str.append(token);
        try {
            params_str.append("&").append("body").append("=");
            params_str.append(URLEncoder.encode(com.alibaba.fastjson.JSON.toJSONString(params),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        // This client uses a default WebClientConfig, unlike the 3000 ms timeouts set for
        // heartbeat probes.
        Request request = new Request(HttpMethod.GET, URI.create(defaultDomainUrl + "?" + params_str.toString()));
        WebClientConfig webClientConfig = new WebClientConfig();

        WebClient webClient = new WebClient(webClientConfig);
        Response response = webClient.execute(request);
        if (response.getStatusCode() == 200) {
            try {
                ResponseContent<DomainRegionIpsResp> content = com.alibaba.fastjson.JSON.parseObject(response.getStringContent(),new TypeReference<ResponseContent<DomainRegionIpsResp>>(){});
                // A reply with no data yields an empty list rather than null.
                return content.getData() == null?new ArrayList<DomainRegionIps>():content.getData().getList();
            } catch (IOException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }
        // Reached on non-200 status or a parse IOException, so callers always get a list.
        return new ArrayList<DomainRegionIps>();
    }

    /**
     * 测试对应的heart服务接口时间
     * @return -1 不合格 其他值合格
     */
    private long getAccessTime(WebClient webClient, String domainName, String optimalHost){
        // The heartbeat URL is a template; its "{host}" placeholder is replaced with the candidate
        // address.
        String url = heartbeatUrl.replace("{host}",optimalHost);
        Map<String, String> headers = new HashMap<>();
        // Sends the domain as Host so the probe reaches the domain's service through the candidate
        // address.
        headers.put("Host", domainName);
        Request request = new Request(HttpMethod.GET, URI.create(url),headers,null);
        try {
            Response response = webClient.execute(request);
            if (response.getStatusCode() == 200) {
                // The time reported by the Response for this request is used as the score; lower
                // is better in run().
                return response.getTimeTaken();
            }
        } catch (SdkBaseException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        // A non-200 reply or an SdkBaseException both give -1; other exceptions propagate to the
        // caller.
        return -1;
    }
}
