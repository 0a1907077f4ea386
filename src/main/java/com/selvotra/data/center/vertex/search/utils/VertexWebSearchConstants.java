package com.selvotra.data.center.vertex.search.utils;

public class VertexWebSearchConstants {
    /**
     * Key name. The values below are string codes "0" to "4", not ints, so compare them with
     * equals.
     */
    public static final String VERTEX_WEB_SEARCH_DEFAULT_TYPE = "defaultWebSearchType";
    public static final String VERTEX_WEB_SEARCH_DEFAULT_TYPE_BAIDU = "0";
    public static final String VERTEX_WEB_SEARCH_DEFAULT_TYPE_TIKTOK = "1";
    public static final String VERTEX_WEB_SEARCH_DEFAULT_TYPE_DIANPING = "2";
    public static final String VERTEX_WEB_SEARCH_DEFAULT_TYPE_TAOBAO = "3";
    public static final String VERTEX_WEB_SEARCH_DEFAULT_TYPE_CTRIP = "4";
}
