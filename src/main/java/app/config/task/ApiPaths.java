/*
 * Holds two service path constants, each built once by CollectionUtils.buildPath with the flag
 * true.
 */
package app.config.task;

import app.util.AppUtils.CollectionUtils;

public class ApiPaths {
    public static final String GET_CONFIG_PATH = CollectionUtils.buildPath("get_config/", true);
    public static final String LIST_VERSIONS_PATH = CollectionUtils.buildPath("list_versions", true);

}
