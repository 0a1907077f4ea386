/*
 * Maps avatar option node names to display names and drawable ids through two static ArrayMaps
 * filled in static blocks when the class loads. Only the four named players are registered. Any
 * other node name, including avatar_option_custom, gets null from getAvatarName and 0 from
 * getAvatarIconId.
 */
package com.selvotra.data.center.personalinfo.avatar.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

public class AvatarOptionNodeConstants {
    public final static String AVATAR_OPTION_LOCAL_PREFIX = "local/";
    public final static String NODE_NAME_AVATAR_OPTION = "avatar_option";
    public final static String NODE_NAME_AVATAR_OPTION_CUSTOM = "avatar_option_custom";
    public final static String NODE_NAME_AVATAR_OPTION_MESSI = "avatar_option_messi";
    public final static String NODE_NAME_AVATAR_OPTION_CRISTIANO_RONALDO = "avatar_option_cristiano_ronaldo";
    public final static String NODE_NAME_AVATAR_OPTION_NEYMAR = "avatar_option_neymar";
    public final static String NODE_NAME_AVATAR_OPTION_BECKHAM = "avatar_option_beckham";

    private static ArrayMap<String, String> nodeNameConfig = new ArrayMap<>();

    static {
        nodeNameConfig.put(NODE_NAME_AVATAR_OPTION_MESSI, getOptionName(NODE_NAME_AVATAR_OPTION_MESSI));
        nodeNameConfig.put(NODE_NAME_AVATAR_OPTION_CRISTIANO_RONALDO, getOptionName(NODE_NAME_AVATAR_OPTION_CRISTIANO_RONALDO));
        nodeNameConfig.put(NODE_NAME_AVATAR_OPTION_NEYMAR, getOptionName(NODE_NAME_AVATAR_OPTION_NEYMAR));
        nodeNameConfig.put(NODE_NAME_AVATAR_OPTION_BECKHAM, getOptionName(NODE_NAME_AVATAR_OPTION_BECKHAM));
    }


    /**
     * Drops everything up to and including the avatar_option prefix and the underscore after it.
     * For avatar_option_cristiano_ronaldo, indexOf gives 0, and 0 plus 13 plus 1 is 14, leaving
     * cristiano_ronaldo.
     */
    private static String getOptionName(String nodeName) {
        return nodeName.substring(nodeName.indexOf(NODE_NAME_AVATAR_OPTION) + NODE_NAME_AVATAR_OPTION.length() + 1);
    }

    public static String getAvatarName(String nodeName) {
        return nodeNameConfig.get(nodeName);
    }

    private static ArrayMap<String, Integer> nodeAvatarIconIdConfig;

    static {
        nodeAvatarIconIdConfig = new ArrayMap<>();
        // Every registered option currently points at the same default_avatar drawable.
        nodeAvatarIconIdConfig.put(NODE_NAME_AVATAR_OPTION_MESSI, R.drawable.default_avatar);
        nodeAvatarIconIdConfig.put(NODE_NAME_AVATAR_OPTION_CRISTIANO_RONALDO, R.drawable.default_avatar);
        nodeAvatarIconIdConfig.put(NODE_NAME_AVATAR_OPTION_NEYMAR, R.drawable.default_avatar);
        nodeAvatarIconIdConfig.put(NODE_NAME_AVATAR_OPTION_BECKHAM, R.drawable.default_avatar);
    }

    public static int getAvatarIconId(String nodeName) {
        Integer iconId = nodeAvatarIconIdConfig.get(nodeName);
        // Unboxing a missing entry would throw, so unknown names map to 0, which Android never
        // uses as a resource id.
        if (iconId == null) return 0;
        return iconId;

    }

}
