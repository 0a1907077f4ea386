/*
 * Relative API paths for listing vertex history, adding history entries as a list, and deleting
 * history.
 */
package com.selvotra.data.center.vertex.history.utils;

public class VertexHistoryUrls {

    public final static String URL_GET_VERTEX_HISTORY_LIST_BASE = "api/vertex/v1/listVertexHistory";

    public final static String URL_ADD_VERTEX_HISTORY_LIST_BASE = "api/vertex/v1/addVertexHistoryList";

    public final static String URL_DELETE_VERTEX_HISTORY_BASE = "api/vertex/v1/deleteVertexHistory";
}
