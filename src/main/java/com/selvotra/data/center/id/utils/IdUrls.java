package com.selvotra.data.center.id.utils;

import com.selvotra.data.center.UrlHelper;

/*
 * 1. Generate bulk unique ids.
 * 2. Delete the used ids.
 */
public class IdUrls {

    /**
     * Both paths are resolved through UrlHelper once, at class load.
     */
    public static final String URL_GEN_ID_LIST_BASE = UrlHelper.getUrl("gen/v1/ids");

    public static final String URL_DELETE_ID_BASE = UrlHelper.getUrl("api/v1/deleteId");
}
