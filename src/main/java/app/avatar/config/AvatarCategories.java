/*
 * Builds a static map from two fixed keys to their localized camera and album labels. The labels
 * are resolved once, when the class is first loaded, and the map is not refreshed afterwards.
 */
package app.avatar.config;

import com.selvotra.user.module.R;

import app.util2.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍照还是选择图片
 */
public class AvatarCategories {

    public static Map<String, String> categoryNames;

    static {
        categoryNames = new HashMap<>();
        categoryNames.put("avatar_pick_category_camera", ResourceUtils.getString2(R.string.avatar_pick_category_camera));
        categoryNames.put("avatar_pick_category_album", ResourceUtils.getString2(R.string.avatar_pick_category_album));
    }

}
