/*
 * Holds the add and delete vertex-share endpoint URLs, resolved through UrlHelper once when the
 * class is initialized.
 */
package com.selvotra.data.center.vertex.share.utils;

import com.selvotra.data.center.UrlHelper;

public class VertexShareUrls {

    public static final String URL_ADD_VERTEX_SHARE_BASE = UrlHelper.getUrl("api/vertex_share/v1/add");

    public static final String URL_DELETE_VERTEX_SHARE_BASE = UrlHelper.getUrl("api/vertex_share/v1/delete");

}
