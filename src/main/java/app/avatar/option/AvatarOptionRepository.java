package app.avatar.option;

import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import com.selvotra.data.center.personalinfo.avatar.utils.PersonalInfoAvatarHelper;

import java.util.List;

/**
 * The preset avatar options, reached by the app screens; the option table itself is kept by
 * PersonalInfoAvatarHelper.
 */
public class AvatarOptionRepository {

    public static volatile AvatarOptionRepository instance;

    /**
     * Drawable of the preset avatar a head URL names ("local/..."), or the helper's answer for an
     * uploaded photo.
     */
    public static int getIconDrawableId(String url) {
        return PersonalInfoAvatarHelper.getAvatarIconIdByUrl(url);
    }

    /**
     * The option node name ("avatar_option_...") of a head URL.
     */
    public static String normalizeOptionKey(String url) {
        return PersonalInfoAvatarHelper.getAvatarNodeNameByUrl(url);
    }

    public static List<AvatarOption> buildAvatarOptions(List avatarOptionNodes) {
        return PersonalInfoAvatarHelper.generateAvatarOptionList(avatarOptionNodes);
    }
}
