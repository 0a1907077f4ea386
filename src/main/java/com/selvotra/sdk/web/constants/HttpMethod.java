package com.selvotra.sdk.web.constants;

/**
 * name() gives the exact HTTP verb text, e.g. "PATCH".
 */
public enum HttpMethod {

    /**
     * 获取
     */
    GET,

    /**
     * 新增
     */
    POST,

    /**
     * 更新
     */
    PUT,

    /**
     * 删除
     */
    DELETE,

    /**
     * 服务器连接
     */
    HEAD,

    /**
     * 部分更新
     */
    PATCH,
}
