/*
 * Holds the URLs of the command API's execute, get, add-list and delete endpoints, each built once
 * at class load by passing a relative path to AppUtils.buildUrl.
 */
package app.command.cache;

import app.util.AppUtils;

public class CommandApiPaths {

    public static final String EXECUTE_URL = AppUtils.buildUrl("api/command/v1/execute");
    public static final String GET_URL = AppUtils.buildUrl("api/command/v1/get");
    public static final String ADD_LIST_URL = AppUtils.buildUrl("api/command/v1/addList");
    public static final String DELETE_URL = AppUtils.buildUrl("api/command/v1/delete");

}
