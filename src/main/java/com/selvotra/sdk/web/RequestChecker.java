package com.selvotra.sdk.web;

import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.web.model.Request;

/**
 * WebClient.execute calls this first; false yields a 400 Response and nothing is sent.
 */
public interface RequestChecker {

    /**
     * 检查request内容是否合法
     * @param request 发送的request对象
     * @param credentials 当前ak sk
     * @return 检查结果true 通过，false 不通过，如果返回false，则将停止发送请求
     */
    boolean checkRequest(Request request, Credentials credentials);

}
