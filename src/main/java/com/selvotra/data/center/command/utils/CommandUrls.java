/*
 * Endpoint addresses for command execute, get, add-list and delete, each built once by UrlHelper
 * from a relative api/command/v1 path when the class loads.
 */
package com.selvotra.data.center.command.utils;

import com.selvotra.data.center.UrlHelper;

/**
 * Get, add-list and delete go to DataCenter's local fetch and update, while execute goes through
 * CommandServiceModel.
 */
public class CommandUrls {

    /**
     * 执行命令列表
     */
    public static final String URL_EXECUTE_COMMAND_LIST_BASE =
            UrlHelper.getUrl("api/command/v1/execute");

    /**
     * 读取命令列表
     */
    public static final String URL_GET_COMMAND_LIST_BASE =
            UrlHelper.getUrl("api/command/v1/get");

    /**
     * 新建命令列表
     */
    public static final String URL_ADD_COMMAND_LIST_BASE =
            UrlHelper.getUrl("api/command/v1/addList");

    /**
     * 删除命令列表
     */
    public static final String URL_DELETE_COMMAND_BASE =
            UrlHelper.getUrl("api/command/v1/delete");

}
