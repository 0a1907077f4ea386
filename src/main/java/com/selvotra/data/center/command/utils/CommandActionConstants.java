/*
 * Holds the action names a command can carry as string constants; the type keys used by the
 * factory and the builder, such as "VERTEX_NEW_ITEM", put "VERTEX_" or "EDGE_" before these same
 * action texts but spell them out as literals.
 */
package com.selvotra.data.center.command.utils;

public class CommandActionConstants {
    private static final String TAG = "CommandActionConstants";

    public static final String COMMAND_ACTION_NEW_ITEM = "NEW_ITEM";
    public static final String COMMAND_ACTION_NEW_SUBSCRIBE = "NEW_SUBSCRIBE";
    public static final String COMMAND_ACTION_UPDATE_ITEM = "UPDATE_ITEM";
    public static final String COMMAND_ACTION_UPDATE_ITEM_NAME = "UPDATE_ITEM_NAME";
    public static final String COMMAND_ACTION_REMOVE_ITEM = "REMOVE_ITEM";
    public static final String COMMAND_ACTION_REMOVE_SUBSCRIBE = "REMOVE_SUBSCRIBE";
    public static final String COMMAND_ACTION_SORT_ITEMS = "SORT_ITEMS";
    public static final String COMMAND_ACTION_SHARE_ITEM = "SHARE_ITEM";
    public static final String COMMAND_ACTION_REMOVE_SHARE = "REMOVE_SHARE";

}
