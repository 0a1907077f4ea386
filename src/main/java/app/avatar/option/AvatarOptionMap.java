package app.avatar.option;

import com.selvotra.data.center.personalinfo.avatar.utils.AvatarOptionNodeConstants;

/**
 * Names of the preset avatar options, by option node name.
 */
public class AvatarOptionMap {

    /**
     * Null for a node name that is no preset option.
     */
    public static String getAvatarName(String nodeName) {
        return AvatarOptionNodeConstants.getAvatarName(nodeName);
    }
}
