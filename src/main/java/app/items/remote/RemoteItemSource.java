/*
 * Lists items under one parent key from a remote service. The constructor fetches the service
 * configuration list over HTTP, registers each configured host with the shared DomainRouteManager
 * and stores that host's IPs. query packs the QuerySpec into a JSON SearchParam carried as a
 * URL-encoded body parameter and fills the URL from the first service configuration. It then swaps
 * the hostname for the resolver's best IP, keeping the name in a Host header, and maps the JSON
 * reply into a QueryResult. The route config provider and the resolver live in static SdkHolder
 * fields that all instances share.
 */
package app.items.remote;

import app.base.BaseEntity;
import app.config2.ConfigProperties;
import app.http.WebClient;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;
import app.http.transport.HttpTransport;
import app.items.ItemSource;
import app.sdk.DomainRouteProvider;
import app.sdk.RouteConfigProvider;
import app.sdk.SdkHolder;
import app.route.DomainRouteManager;
import app.route.RouteAppConfigProvider;
import app.route.ServiceConfType;
import app.credentials.model.Credentials;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.exception.SdkClientException;
import com.selvotra.sdk.exception.WebClientException;
import com.selvotra.sdk.exception.WebServiceException;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.ItemListResp;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.route.model.ServiceConf;
import com.selvotra.sdk.route.model.ServiceConfResp;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.ResponseContent;
import com.selvotra.sdk.web.model.SearchParam;

import app.util.AppUtils;
import lombok.extern.slf4j.Slf4j;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Slf4j
public class RemoteItemSource extends BaseEntity implements ItemSource {

    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(RemoteItemSource.class);

    public String parentKey;
    public WebClient httpClient;
    public DomainRouteProvider resolver;
    public Map<String, String> defaultHeaders;
    /**
     * Filled by refreshServiceConfig, which leaves an empty list after a non-200 reply, a non-200
     * body code or a read failure; query uses only the first entry.
     */
    public List<ServiceConf> serviceConfs;

    public RemoteItemSource(String parentKey, WebClient httpClient) {
        this.parentKey = parentKey;
        this.httpClient = httpClient;
        // 懒加载路由配置提供者与路由解析器
        RouteConfigProvider configProvider;
        // Both lazy initializations lock on SdkHolder.class, so constructors running at the same
        // time here do not create two providers or two resolvers.
        synchronized (SdkHolder.class) {
            if (SdkHolder.routeConfigProvider == null) {
                SdkHolder.routeConfigProvider = new RouteAppConfigProvider(SdkHolder.credentials);
            }
            configProvider = SdkHolder.routeConfigProvider;
        }
        DomainRouteProvider routeResolver;
        synchronized (SdkHolder.class) {
            if (SdkHolder.routeResolver == null) {
                SdkHolder.routeResolver = new DomainRouteManager(null,
                        "src/main/assets/route_temp_sdk.properties", SdkHolder.credentials);
            }
            routeResolver = SdkHolder.routeResolver;
        }
        this.resolver = routeResolver;
        // Must run before the loop below, which iterates serviceConfs; it throws
        // SdkClientException when the provider has no app config URL, which aborts construction.
        refreshServiceConfig((RouteAppConfigProvider) configProvider); // 最新service的配置列表
        // 将各服务域名注册到路由解析器
        for (ServiceConf serviceConf : serviceConfs) {
            String host = serviceConf.getHost();
            DomainRouteManager routeManager = (DomainRouteManager) resolver;
            Credentials credentials = routeManager.credentials;
            // The token comes from the resolver's own credentials, not from the route config
            // provider's.
            String token = AppUtils.instance.generateToken(credentials.accessKeyId, credentials.secretKey);
            // Sets a JVM-wide property that lets HttpURLConnection send restricted headers such as
            // Host, which query adds when it routes by IP; the property is set again on each pass.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            routeManager.defaultDomainNames.add(host);
            // Each host's IPs are fetched during construction; with an empty serviceConfs nothing
            // is registered.
            routeManager.domainIps.put(host, routeManager.fetchDomainIps(host, token));
        }
        this.defaultHeaders = new HashMap<>();
        // Sent with every query request.
        defaultHeaders.put("ServiceName", "tencloud-store-svc");
    }

    @Override
    public QueryResult<Item> query(QuerySpec spec) {
        // 查询条件
        Map<String, Object> filterValues = new HashMap<String, Object>();
        filterValues.put("parent_key", parentKey);
        SearchParam req = new SearchParam();
        req.setFilter(filterValues);
        req.setLimit(spec.getLimit());
        // Set only when paging, so passing a previous result's lastEvaluatedKey here continues
        // from where that result stopped.
        if (spec.getExclusiveStartKey() != null) {
            req.setExclusiveStartKey(spec.getExclusiveStartKey());
        }
        req.setOrderASC(spec.isOrderASC());
        String listConfigsUrl = ConfigProperties.getProperty("list_configs_url");
        // If encoding fails, the body stays empty and the URL ends with a bare question mark.
        String body = "";
        try {
            body = "body=" + URLEncoder.encode(JSON.toJSONString(req), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error(e.getMessage());
        }
        String uri = listConfigsUrl + "?" + body;
        // 服务器地址
        for (ServiceConf serviceConf : serviceConfs) {
            uri = uri.replace("${url}", serviceConf.getProtocol() + "://" +
                    serviceConf.getHost() + ":" + serviceConf.getPort());
            break;
        }

        HttpRequest request = new HttpRequest(HttpMethod.GET, java.net.URI.create(uri), defaultHeaders, null);
        HttpResponse resp;
        if (resolver == null) {
            resp = httpClient.execute(request);
        } else {
            // 将域名替换为解析出的 IP, 原域名放入 Host 头
            DomainRouteManager routeManager = (DomainRouteManager) resolver;
            URI requestUri = request.uri;
            // bestIps is keyed by hostname; a missing or empty entry sends the request to the
            // hostname unchanged.
            String ip = routeManager.bestIps.get(requestUri.getHost());
            if (ip != null && ip.length() > 0) {
                try {
                    String host = requestUri.getHost();
                    if (request.headers == null) {
                        request.headers = new HashMap<>();
                    }
                    request.headers.put("Host", host);
                    // Only the host part changes; the scheme, port, path, query and fragment are
                    // carried over.
                    request.uri = new URI(requestUri.getScheme(), requestUri.getUserInfo(), ip, requestUri.getPort(),
                            requestUri.getPath(), requestUri.getQuery(), requestUri.getFragment());
                } catch (URISyntaxException e) {
                    // On failure the Host header is already set, but the original URI is kept.
                    log.error(e.getMessage());
                }
            }
            resp = httpClient.execute(request);
        }
        // A non-200 status becomes a WebServiceException carrying the response message; a 200 body
        // with no data also throws, naming the code when one was parsed.
        if (resp.statusCode == HttpURLConnection.HTTP_OK) {
            String listStr;
            try {
                listStr = resp.readBody();
            } catch (IOException e) {
                throw new WebClientException(e.getMessage());
            }
            ResponseContent<ItemListResp> rc = JSON.parseObject(listStr,
                    new TypeReference<ResponseContent<ItemListResp>>() {
                    });
            if (rc == null || rc.getData() == null) {
                throw new WebServiceException("Item list response has no data, code: "
                        + (rc == null ? "none" : String.valueOf(rc.getCode())));
            }
            ItemListResp itemList = rc.getData();
            QueryResult<Item> queryResult = new QueryResult<Item>();
            queryResult.setResults(itemList.getList());
            // Callers pass this key back as exclusiveStartKey to fetch the next page.
            queryResult.setLastEvaluatedKey(itemList.getLastEvaluateKey());
            return queryResult;
        } else {
            throw new WebServiceException(resp.message);
        }
    }

    @Override
    public void setHttpClient(WebClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Fetches the service list from the app config URL with a token query parameter, after
     * replacing the {id} placeholder with a fixed, already percent-encoded service id.
     */
    private void refreshServiceConfig(RouteAppConfigProvider configProvider) {
        String appConfigUrl = configProvider.appConfigUrl;
        if (appConfigUrl == null) {
            throw new SdkClientException("Route app config url empty.");
        }
        String serviceUrl = appConfigUrl.replace("{id}", "tencloud%7cstore-svc");
        Credentials credentials = configProvider.credentials;
        String requestUrl = serviceUrl + "?" + "token" + "="
                + AppUtils.instance.generateToken(credentials.accessKeyId, credentials.secretKey);
        HttpRequest request = new HttpRequest(HttpMethod.GET, java.net.URI.create(requestUrl), null, null);
        // Uses a new HttpTransport rather than the httpClient field.
        HttpTransport transport = new HttpTransport(10000, 10000, null);
        HttpResponse httpResponse;
        try {
            httpResponse = transport.execute(request);
        } catch (SdkBaseException e) {
            throw e;
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new WebClientException(e);
        }
        if (httpResponse.statusCode == HttpURLConnection.HTTP_OK) {
            try {
                String confStr = httpResponse.readBody();
                ResponseContent<ServiceConfResp> responseContent = JSON.parseObject
                        (confStr, new ServiceConfType(configProvider));
                // The code inside the JSON body is checked apart from the HTTP status; any code
                // other than 200 yields an empty list.
                if (responseContent.getCode() == HttpURLConnection.HTTP_OK) {
                    this.serviceConfs = responseContent.getData().getServiceConfs();
                } else {
                    this.serviceConfs = new ArrayList<>();
                }
            } catch (IOException e) {
                this.serviceConfs = new ArrayList<>();
                log.error(e.getMessage());
            }
        } else {
            this.serviceConfs = new ArrayList<>();
        }
    }
}
