/*
 * Talks to the event back end over HTTP for three jobs: resolving the host and port to connect to,
 * reading stored event history, and acknowledging one event. Each request puts a token from
 * TokenUtil, built from the stored access key id and secret key, into the query string. All
 * requests run through one WebClient, and fastjson parses the ResponseContent envelopes. Checked
 * failures are logged rather than thrown, and the two lookups return null unless both the HTTP
 * status and the envelope code are 200.
 */
package com.selvotra.sdk.event.service;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.event.EventInfoService;
import com.selvotra.sdk.event.model.HistoryEventDataResp;
import com.selvotra.sdk.util.PropertiesUtil;
import com.selvotra.sdk.util.TokenUtil;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.Response;
import com.selvotra.sdk.web.model.ResponseContent;
import com.selvotra.sdk.web.model.WebClientConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EventInfoServiceImpl implements EventInfoService {
    private static final String LOG_TAG = "EventInfoService";

    private WebClient webClient;
    private Credentials credentials;
    private String eventEndpointUrl;
    private String eventHistoryUrl;
    private String eventAckUrl;

    /**
     * Credentials and the three URL templates are read once here and reused by every later
     * request.
     */
    public EventInfoServiceImpl(CredentialsProviderChain credentialsProviderChain) {
        this.credentials = credentialsProviderChain.getCredentials();
        eventEndpointUrl = PropertiesUtil.getProperty("event_endpoint_url");
        eventHistoryUrl = PropertiesUtil.getProperty("event_history_url");
        eventAckUrl = PropertiesUtil.getProperty("event_ack_url");

        WebClientConfig webClientConfig = new WebClientConfig();
        this.webClient = new WebClient(webClientConfig);
    }

    @Override
    public String getEventCommunicationEndpoint() {
        // The {app_id} placeholder is filled with the access key id, which the history and ack
        // bodies also send as app_id.
        String markEventEndpointUrl = eventEndpointUrl.replace("{app_id}",credentials.getAccessKeyId());
        String token = TokenUtil.getToken(credentials.getAccessKeyId(),credentials.getSecretKey());
        String url = markEventEndpointUrl + "?" +
                "token=" + token;
        Request request = new Request(HttpMethod.GET, URI.create(url));
        Response response = webClient.execute(request);
        // Any status other than 200, or any envelope code other than 200, falls through to return
        // null.
        if(response.getStatusCode() == 200){
            try {
                ResponseContent<Map<String,Object>> resp = JSON.parseObject(response.getStringContent(),
                        new TypeReference<ResponseContent<Map<String, Object>>>(){});
                if(resp.getCode() == 200){
                    Integer port = (Integer) resp.getData().get("port");
                    return resp.getData().get("host")+":"+port.intValue();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG,e.getMessage());
            }
        }
        return null;
    }

    @Override
    public HistoryEventDataResp getHistoryEventData(String type,String owner,String userId) {
        // The final query is token=<token>&body=<URL-encoded JSON>, so the whole filter travels in
        // the GET query string.
        String base = "token" + "=" +
                TokenUtil.getToken(credentials.getAccessKeyId(),credentials.getSecretKey());
        Map<String,Object> body = new HashMap<>();
        Map<String,String> filter = new HashMap<>();
        // Parameter names differ from the wire keys: type becomes event_type and owner becomes
        // resource_id.
        filter.put("event_type",type);
        filter.put("app_id",credentials.getAccessKeyId());
        filter.put("resource_id",owner);
        filter.put("user_id",userId);
        body.put("filter",filter);
        // next_token is fixed to an empty string on every call.
        body.put("next_token","");
        String bodyStr = "";
        try {
             // If encoding throws, bodyStr stays empty and the URL ends in token=<token>& with no
             // body parameter.
             bodyStr = "body=" + URLEncoder.encode(JSON.toJSONString(body),"UTF-8");
        } catch (UnsupportedEncodingException e) {
             Log.e(LOG_TAG,e.getMessage());
        }
        base = base +"&" + bodyStr;
        String url = eventHistoryUrl + "?" + base;
        Request request = new Request(HttpMethod.GET, URI.create(url));
        Response response = webClient.execute(request);
        if(response.getStatusCode() == 200){
            try {
                ResponseContent<HistoryEventDataResp> resp = JSON.parseObject(response.getStringContent(),
                        new TypeReference<ResponseContent<HistoryEventDataResp>>(){});
                if(resp.getCode() == 200){
                    // The parsed data is returned as is; any other status, code or IOException
                    // yields null.
                    return resp.getData();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG,e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void eventAck(String type,String owner, String userId, long eventId) {
        // Unlike the history call, these fields are not nested in a filter map; they sit directly
        // under a top-level body key.
        Map<String,Object> body = new HashMap<>();
        body.put("event_type",type);
        body.put("app_id",credentials.getAccessKeyId());
        body.put("resource_id",owner);
        body.put("user_id",userId);
        // eventId is a long, so fastjson writes it as a JSON number.
        body.put("event_id",eventId);
        Map<String,Object> input = new HashMap<>();
        input.put("body",body);
        String url = eventAckUrl + "?token=" +
                TokenUtil.getToken(credentials.getAccessKeyId(),credentials.getSecretKey());
        Request request = new Request(HttpMethod.POST, URI.create(url),null,
                new ByteArrayInputStream(JSON.toJSONString(input).getBytes()));
        Response response = webClient.execute(request);
        // The outcome is only logged with the status text; callers get neither a return value nor
        // an exception.
        if(response.getStatusCode() == 200){
            Log.i(LOG_TAG,response.getStatusText());
        }else {
            Log.e(LOG_TAG,response.getStatusText());
        }
    }


}
