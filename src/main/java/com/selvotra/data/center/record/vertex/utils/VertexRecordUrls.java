/*
 * Holds the relative paths of the vertex record endpoints for listing, adding, deleting, updating
 * one record and updating a list, all under api/vertex/v1 and without a leading slash.
 */
package com.selvotra.data.center.record.vertex.utils;

public class VertexRecordUrls {
    public static final String URL_GET_VERTEX_RECORD_LIST_BASE = "api/vertex/v1/listVertexRecord";
    public static final String URL_ADD_VERTEX_RECORD_BASE = "api/vertex/v1/addVertexRecord";
    public static final String URL_DELETE_VERTEX_RECORD_BASE = "api/vertex/v1/deleteVertexRecord";
    public static final String URL_UPDATE_VERTEX_RECORD_BASE = "api/vertex/v1/updateVertexRecord";
    public static final String URL_UPDATE_VERTEX_RECORD_LIST_BASE = "api/vertex/v1/updateVertexRecordList";
}
