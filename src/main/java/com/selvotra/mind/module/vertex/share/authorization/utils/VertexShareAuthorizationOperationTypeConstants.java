/*
 * Builds each operation type key from the shared prefix plus a suffix, giving two distinct strings
 * that the config maps and the list helper use as keys.
 */
package com.selvotra.mind.module.vertex.share.authorization.utils;

public class VertexShareAuthorizationOperationTypeConstants {
    public final static String VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE = "vertex_share_authorization_operation_type";
    public final static String VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_ADD = VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE + "_add";
    public final static String VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_REMOVE = VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE + "_remove";
}
