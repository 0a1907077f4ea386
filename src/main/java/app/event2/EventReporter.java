/*
 * Sends event acknowledgements and looks up the event server address over HTTP. It uses URLs read
 * from ConfigProperties and the access key id and secret of a ProviderChain. Each call creates a
 * fresh token from those credentials and passes it as the token query parameter. Both calls go
 * through the single WebClient built in the constructor.
 */
package app.event2;

import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.ResponseContent;

import app.util.AppUtils;
import com.alibaba.fastjson.TypeReference;
import app.config2.ConfigProperties;
import app.credentials.ProviderChain;
import app.credentials.model.Credentials;
import app.http.WebClient;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;
import app.http.model.WebClientConfig;
import app.markers.ClientMarker;
import app.util.text.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class EventReporter implements ClientMarker {

    /**
     * URL template whose {app_id} placeholder resolveEventServer replaces with the access key id.
     */
    public String eventEndpointUrl;
    public String historyUrl;

    /**
     * Endpoint that reportEvent posts to; only the token query parameter is appended to it.
     */
    public String ackUrl;

    /**
     * Shared by both request methods and built once with a default WebClientConfig.
     */
    public WebClient httpClient;

    // get app_id to build url
    public Credentials credentials;

    /**
     * All three URLs come from ConfigProperties at construction. A key missing from config leaves
     * its field at whatever getProperty returns, and the later string operations depend on that
     * value.
     */
    public EventReporter(ProviderChain defaultConfig) {
        this.credentials = defaultConfig.getCredentials();
        this.eventEndpointUrl = ConfigProperties.getProperty("event_endpoint_url");
        this.historyUrl = ConfigProperties.getProperty("event_history_url");
        this.ackUrl = ConfigProperties.getProperty("event_ack_url");
        WebClientConfig clientConfig = new WebClientConfig();
        httpClient = new WebClient(clientConfig);
    }

    /**
     * Posts the JSON {"body":{event_type, app_id, resource_id, user_id, event_id}} to ackUrl, with
     * app_id taken from the access key id.
     */
    public void reportEvent(String eventType, String resourceId, String userId, long eventId) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("event_type", eventType);
        body.put("app_id", this.credentials.accessKeyId);
        body.put("resource_id", resourceId);
        body.put("user_id", userId);
        body.put("event_id", eventId);

        Map<String, Object> content = new HashMap<String, Object>();
        // The fields are nested one level under the "body" key rather than sent at the top level.
        content.put("body", body);

        String url = this.ackUrl;
        String token = AppUtils.INSTANCE.createToken(credentials.accessKeyId, credentials.secretKey);
        String uri = url + "?token=" + token;
        HttpRequest request = new HttpRequest(HttpMethod.POST, URI.create(uri), null, new ByteArrayInputStream(com.alibaba.fastjson.JSON.toJSONString(content).getBytes()));
        HttpResponse execute = this.httpClient.execute(request);
        // The response body is read only on status 200, and any other status ends the method
        // quietly. An IOException while reading is printed, not thrown.
        if (execute.statusCode == 200) {
            try {
                String resultBody = execute.readBody();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a GET to the filled-in endpoint with a token and reads the data map of the JSON reply.
     * It returns "host:port", so host h and port 8883 give "h:8883". It returns null when the
     * status is not 200 or the body cannot be read.
     */
    public String resolveEventServer() {
        String url = this.eventEndpointUrl.replace("{app_id}", credentials.accessKeyId);
        StringBuilder tokenParam = StringHelper.newBuilderPair("token", "=");
        String token = AppUtils.INSTANCE.createToken(credentials.accessKeyId, credentials.secretKey);
        String uri = url + "?" + tokenParam.append(token).toString();
        HttpRequest request = new HttpRequest(HttpMethod.GET, URI.create(uri), null, null);
        HttpResponse executeResult = httpClient.execute(request);
        String destAddr = null;
        if (executeResult.statusCode == 200) {
            String body;
            try {
                body = executeResult.readBody();
                // The anonymous TypeReference subclass keeps the generic type
                // ResponseContent<Map<String, Object>> so fastjson can build the nested map.
                ResponseContent<Map<String, Object>> resp = com.alibaba.fastjson.JSON.parseObject(body, new TypeReference<ResponseContent<Map<String, Object>>>() {
                });
                if (executeResult.statusCode == 200) {
                    // The cast needs port to be parsed as an Integer; a string or other type
                    // throws ClassCastException, which this method does not catch.
                    int eventPort = (int) resp.getData().get("port");
                    Object addr = resp.getData().get("host");
                    // host is joined through string concatenation, so a missing host yields
                    // "null:port".
                    return addr + ":" + eventPort;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return destAddr;
    }

}
