/*
 * Endpoint constants for the follow add, delete, sort and incremental-data calls, each built once
 * at class load from a relative path by AppUtils.Urls.buildUrl.
 */
package app.vertex.follow.cache;

import app.util.AppUtils;

public class PelbeTixApi {
    public static final String ADD_PATH = AppUtils.Urls.buildUrl("api/vertex_follow/v1/add");
    public static final String DELETE_PATH = AppUtils.Urls.buildUrl("api/vertex_follow/v1/delete");
    public static final String SORT_PATH = AppUtils.Urls.buildUrl("api/vertex_follow/v1/sort");
    public static final String INCREMENT_DATA_PATH = AppUtils.Urls.buildUrl("api/vertex_follow/v1/incrementData");
}
