/*
 * Picks, for each configured domain, the IP that answers a heartbeat request fastest. The
 * constructor fetches region IP lists from the domain info service and starts RouteCacheLoader on
 * a new thread. It then schedules run on a single-thread scheduler. run times up to three IPs per
 * region group, keeps the lowest latency per domain in bestIps and writes bestIps to a cached
 * properties file. It then reads that file back. RouteCacheLoader shares the fileStore, properties
 * and bestIps fields: it assigns fileStore and seeds bestIps from the earlier file.
 */
package app.route;

import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.exception.WebClientException;
import com.selvotra.sdk.route.model.DomainRegionIps;
import com.selvotra.sdk.route.model.DomainRegionIpsResp;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.ResponseContent;

import app.util.AppUtils;
import com.alibaba.fastjson.TypeReference;
import app.config2.ConfigProperties;
import app.credentials.ProviderChain;
import app.credentials.model.Credentials;
import app.filecache.DiskCache;
import app.http.WebClient;
import app.http.transport.HttpTransport;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;
import app.http.model.WebClientConfig;
import app.sdk.DomainRouteProvider;
import app.util.text.StringHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DomainRouteManager implements DomainRouteProvider, Runnable {
    public static final String TAG = DomainRouteManager.class.getSimpleName();
    public Credentials credentials;
    public String domainInfoUrl;
    public String heartbeatUrl;
    /**
     * Filled only in the constructor, one list per domain, and later only read by run.
     */
    public Map<String, List<DomainRegionIps>> domainIps = new HashMap<String, List<DomainRegionIps>>();
    /**
     * Concurrent map because both the scheduler thread (run) and the RouteCacheLoader thread put
     * entries into it.
     */
    public Map<String, String> bestIps = new ConcurrentHashMap();

    public ScheduledExecutorService scheduler;
    public Set<String> defaultDomainNames;
    public DiskCache fileStore;
    /**
     * Reused by run and RouteCacheLoader to write and load the cached domain-to-IP file.
     */
    public Properties properties;

    /**
     * Blocks while it fetches every domain's IP list over the network. A WebClientException or
     * SdkBaseException from fetchDomainIps propagates out of the constructor. Duplicate domain
     * names collapse in the set and the last fetch wins in domainIps.
     */
    public DomainRouteManager(String domainRegionInfoUrl, String token, ProviderChain defaultConfig, String... domainNames) {
        properties = new Properties();
        this.credentials = defaultConfig.getCredentials();
        // secret key to token
        String secretKeyToken = AppUtils.INSTANCE.createToken(credentials.accessKeyId, credentials.secretKey);

        defaultDomainNames = new HashSet<String>();

        // default: get url from config
        if (domainRegionInfoUrl == null || domainRegionInfoUrl.length() == 0) {
            // A null or empty URL argument falls back to the domain_info_url config key.
            this.domainInfoUrl = ConfigProperties.getProperty("domain_info_url");
        } else {
            // url passed by the caller
            this.domainInfoUrl = domainRegionInfoUrl;
        }

        // get heartbeat_url from config
        this.heartbeatUrl = ConfigProperties.getProperty("route_heartbeat_url");

        // for each domain: fetch its region ip lists
        for (String domain : domainNames) {
            defaultDomainNames.add(domain);
            List<DomainRegionIps> regionIps = fetchDomainIps(domain, secretKeyToken);
            domainIps.put(domain, regionIps);
        }

        // The cache loader runs on its own thread and may still be running when the first
        // scheduled run starts.
        new Thread(new RouteCacheLoader(this)).start();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Delay 0 runs the first probe at once; fixed delay then waits 300 seconds after each run
        // finishes before the next.
        scheduler.scheduleWithFixedDelay(this, 0, 300, TimeUnit.SECONDS);
    }

    // request time of the heartbeat url on the given ip, -1 on failure
    public final long measureLatency(WebClient client, String domain, String ip) {
        long latency;
        // The request goes to the IP substituted for {host}, while the Host header carries the
        // domain name so the server can route by name.
        String url = heartbeatUrl.replace("{host}", ip);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Host", domain);

        HttpRequest request = new HttpRequest(HttpMethod.GET, URI.create(url), headers, null);
        try {
            HttpResponse response = client.execute(request);
            // Only status 200 yields a latency; any other status and any SdkBaseException give -1,
            // and other runtime exceptions propagate. A reply measured at 0 ms passes through
            // here, but run only accepts values above 0.
            if (response.statusCode == 200) {
                latency = response.elapsedMillis;
            } else {
                latency = -1;
            }
            return latency;
        } catch (SdkBaseException e) {
            e.getMessage();
        }
        return -1;
    }

    // asks the domain info service for the region ip lists of a domain
    public List<DomainRegionIps> fetchDomainIps(String domainName, String token) {
        // Rejects a null or empty domain name before any request is built.
        if (domainName == null || domainName.length() == 0) {
            throw new IllegalArgumentException();
        }

        // only one para: domain name
        Map<String, Object> filter = new HashMap<String, Object>();
        filter.put("domain_name", domainName);

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("filter", filter);
        // The request content is {"filter":{"domain_name":name},"next_token":""}.
        content.put("next_token", "");

        // A null or empty token is replaced by one freshly created from the credentials.
        if (token == null || token.length() == 0) {
            token = AppUtils.INSTANCE.createToken(credentials.accessKeyId, credentials.secretKey);
        }
        StringBuilder params = StringHelper.buildThreeStringBuilder("token", "=", token);
        try {
            // The JSON content travels URL-encoded as the body query parameter of a GET. If UTF-8
            // encoding fails, the body parameter is left off.
            params.append("&").append("body").append("=").append(URLEncoder.encode(com.alibaba.fastjson.JSON.toJSONString(content), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        // send request
        HttpRequest request = new HttpRequest(HttpMethod.GET, URI.create(this.domainInfoUrl + "?" + params.toString()), null, null);
        // A new HttpTransport is created for each call rather than sharing the class's clients.
        HttpTransport wrapper = new HttpTransport(10000, 10000, null);

        HttpResponse response = null;
        try {
            response = wrapper.execute(request);
        } catch (IOException e) {
            e.getMessage();
            // IOException is wrapped in WebClientException; SdkBaseException is rethrown
            // unchanged. Both reach the caller.
            throw new WebClientException(e);
        } catch (SdkBaseException ex) {
            throw ex;
        }

        // return a list of DomainRegionIps
        // which includes region and its ip set
        if (response.statusCode == 200) {
            try {
                String body = response.readBody();
                ResponseContent<DomainRegionIpsResp> resp = com.alibaba.fastjson.JSON.parseObject(body,
                        new TypeReference<ResponseContent<DomainRegionIpsResp>>() {
                        });

                if (resp.getData() != null) {
                    return resp.getData().getList();
                } else {
                    // something wrong for no data
                    return new ArrayList<DomainRegionIps>();
                }

            } catch (IOException e) {
                e.getMessage();
            }
        }

        // something wrong
        return new ArrayList<DomainRegionIps>();
    }

    @Override
    public void run() {
        String msg = StringHelper.newStringBuilderOf("run: defaultDomainNameList=").append(defaultDomainNames).toString();

        if (defaultDomainNames == null || defaultDomainNames.size() == 0) {
            return;
        }

        WebClientConfig wbConfig = new WebClientConfig();
        // Probes use 3-second timeouts, so one unreachable IP costs at most a few seconds per
        // attempt.
        wbConfig.connectTimeout = 3000;
        wbConfig.readTimeout = 3000;

        WebClient httpClient = new WebClient(wbConfig);

        // allow setting the Host header
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        // iterate domain list
        for (String domain: defaultDomainNames) {
            List<DomainRegionIps> regionIps = domainIps.get(domain);
            if (regionIps == null || regionIps.size() == 0) {
                continue;
            }

            // The best IP is chosen across all region groups of a domain, not per group.
            long latency = Long.MAX_VALUE;
            String bestIp = "";
            for (DomainRegionIps ipGroup : regionIps) {
                // Caps probing at the first three IPs of each group; failed probes count toward
                // the cap. With times 120, -1 and 80 ms, the third IP wins with 80, and a fourth
                // IP is never tried.
                int m = 3;
                for (String ip : ipGroup.getIps()) {
                    long time = measureLatency(httpClient, domain, ip);
                    if (time > 0 && time < latency) {
                        bestIp = ip;
                        latency = time;
                    }

                    m--;
                    if (0 == m) {
                        break;
                    }
                }
            }

            // When every probe fails, bestIp stays empty and the domain keeps its previous entry
            // in bestIps.
            if (bestIp.length() > 0) {
                bestIps.put(domain, bestIp);
            }
        }

        // update the local cache file
        FileOutputStream fos = null;
        try {
            File fout = this.fileStore.fileFor("route_temp_properties");
            fos = new FileOutputStream(fout);
            // Clearing first makes the written file hold exactly the current bestIps, with no
            // leftover keys loaded earlier.
            properties.clear();
            Set<Map.Entry<String, String>> set = bestIps.entrySet();
            for (Map.Entry<String, String> e : set) {
                properties.setProperty(e.getKey(), e.getValue());
            }
            properties.store(fos, "Cache domain ip.");
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reads the just-written file back into properties. A failure here is printed and does not
        // affect bestIps.
        try {
            File cachedFile = this.fileStore.fileFor("route_temp_properties");
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(cachedFile));
            properties.load(is);
            Set<String> strings = properties.stringPropertyNames();
            for (String domain: strings) {
                String domainIp0 = properties.getProperty(domain);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
