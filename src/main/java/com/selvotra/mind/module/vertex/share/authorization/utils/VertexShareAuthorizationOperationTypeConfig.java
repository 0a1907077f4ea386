/*
 * Maps each operation type constant to a display label and a drawable id. Both maps are filled
 * once, in a static initializer that runs when the class is first used. Labels are read through
 * AppResUtils at that moment and are not read again afterwards.
 */
package com.selvotra.mind.module.vertex.share.authorization.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

import static com.selvotra.mind.module.vertex.share.authorization.utils.VertexShareAuthorizationOperationTypeConstants.VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_ADD;
import static com.selvotra.mind.module.vertex.share.authorization.utils.VertexShareAuthorizationOperationTypeConstants.VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_REMOVE;

public class VertexShareAuthorizationOperationTypeConfig {
    private static final ArrayMap<String, String> vertexShareAuthorizationOperationTypeNameConfig = new ArrayMap<>();
    private static ArrayMap<String, Integer> vertexShareAuthorizationOperationTypeIconIdConfig;

    static {
        // Only the add and remove types are registered here, so any other key misses both maps.
        vertexShareAuthorizationOperationTypeNameConfig.put(VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_ADD, AppResUtils.getString(R.string.tips_confirm_add));
        vertexShareAuthorizationOperationTypeNameConfig.put(VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_REMOVE, AppResUtils.getString(R.string.tips_remove));

        vertexShareAuthorizationOperationTypeIconIdConfig = new ArrayMap<>();
        vertexShareAuthorizationOperationTypeIconIdConfig.put(VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_ADD, R.drawable.operate_add_black);
        vertexShareAuthorizationOperationTypeIconIdConfig.put(VERTEX_SHARE_AUTHORIZATION_OPERATION_TYPE_REMOVE, R.drawable.subtract_black);
    }

    /**
     * Returns null for a type that is not registered; there is no fallback value.
     */
    public static String getVertexShareAuthorizationOperationTypeName(String vertexShareAuthorizationOperationType) {
        return vertexShareAuthorizationOperationTypeNameConfig.get(vertexShareAuthorizationOperationType);
    }

    /**
     * Unboxes with a fallback of 0, so an unmapped type yields 0 instead of throwing on a null
     * Integer.
     */
    public static int getVertexShareAuthorizationOperationTypeIconId(String vertexShareAuthorizationOperationType) {
        Integer iconId = vertexShareAuthorizationOperationTypeIconIdConfig.get(vertexShareAuthorizationOperationType);

        return iconId == null ? 0 : iconId;
    }
}
