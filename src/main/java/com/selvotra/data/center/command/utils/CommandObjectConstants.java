/*
 * String codes naming the kind of object a command acts on: vertex or edge.
 */
package com.selvotra.data.center.command.utils;

public class CommandObjectConstants {
    private final static String TAG = CommandObjectConstants.class.getSimpleName();

    public static final String COMMAND_OBJECT_VERTEX = "VERTEX";
    public static final String COMMAND_OBJECT_EDGE = "EDGE";

}
