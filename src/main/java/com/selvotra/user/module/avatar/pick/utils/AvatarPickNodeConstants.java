/*
 * Names the avatar pick category nodes and maps each child node name to a display string from app
 * resources.
 */
package com.selvotra.user.module.avatar.pick.utils;

import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

import java.util.HashMap;
import java.util.Map;

public class AvatarPickNodeConstants {
    public final static String NODE_NAME_AVATAR_PICK_CATEGORY = "avatar_pick_category";
    public final static String NODE_NAME_AVATAR_PICK_CATEGORY_CAMERA = "avatar_pick_category_camera";
    public final static String NODE_NAME_AVATAR_PICK_CATEGORY_ALBUM = "avatar_pick_category_album";

    /**
     * Filled once during class initialization, so the strings are read from resources at that
     * moment only.
     */
    private static Map<String, String> nodeNameConfig = new HashMap<>();
    static {
        nodeNameConfig.put(NODE_NAME_AVATAR_PICK_CATEGORY_CAMERA, AppResUtils.getString(R.string.avatar_pick_category_camera));
        nodeNameConfig.put(NODE_NAME_AVATAR_PICK_CATEGORY_ALBUM, AppResUtils.getString(R.string.avatar_pick_category_album));
    }

    public static String getNodeName(String key) {
        // Returns null for any key not put in the map, including the root name
        // avatar_pick_category.
        return nodeNameConfig.get(key);
    }
}
