// Stand-in for EasyPhotos (com.huantansheng.easyphotos.setting.Setting).
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The options of the picker being started. They are static: each AlbumBuilder resets them, and
 * callers may change them between building and start().
 */
public class Setting {

    /** How many pictures may be picked. */
    public static int count = 1;
    public static boolean isShowCamera = false;
    /** The FileProvider authority under which a camera shot is handed out. */
    public static String fileProviderAuthority = null;
    public static ImageEngine imageEngine = null;
    /** Whether the "original" menu is shown, usable, and checked at start, and its hint when unusable. */
    public static boolean showOriginalMenu = false;
    public static boolean originalMenuUsable = false;
    public static boolean selectedOriginal = false;
    public static String originalMenuUnusableHint = null;

    public static void clear() {
        count = 1;
        isShowCamera = false;
        fileProviderAuthority = null;
        imageEngine = null;
        showOriginalMenu = false;
        originalMenuUsable = false;
        selectedOriginal = false;
        originalMenuUnusableHint = null;
    }
}
