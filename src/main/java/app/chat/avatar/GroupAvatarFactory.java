/*
 * Turns a group's member list into at most four drawables for a group avatar. buildAvatarDrawables
 * picks one of three layouts by member count and builds each member tile through
 * createMemberAvatar, which passes the member's color and name to AvatarHelper. With more than
 * four members the fourth slot is a green oval badge that shows the member count. The size and
 * margin constants are read from AvatarHelper once, when the class loads.
 */
package app.chat.avatar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.OvalShape;

import app.avatar.AvatarHelper;
import app.core.widget.drawable.text.letter.badge.AvatarBadgeDrawable;
import app.util2.ResourceUtils;

import com.selvotra.common.mvx.R;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates member avatar drawables for a group.
 */
public class GroupAvatarFactory {

    /**
     * Tile size for the layouts with more than one member and for the count badge;
     * SLOT_SIZE_SINGLE replaces it when the group has exactly one member.
     */
    public static final int SLOT_SIZE_FULL = AvatarHelper.dimenSize20;
    public static final int SLOT_SIZE_SINGLE = AvatarHelper.dimenSize32;

    /**
     * SLOT_MARGIN is the margin of multi-member tiles and also the badge font size up to 99
     * members. BADGE_MARGIN becomes the badge font size above 99, and SINGLE_MARGIN applies only
     * to the one-member layout.
     */
    public static final int SLOT_MARGIN = AvatarHelper.dimenTextSize10;
    public static final int BADGE_MARGIN = AvatarHelper.dimenTextSize8;
    public static final int SINGLE_MARGIN = AvatarHelper.dimenTextSize15;

    static {
        // Reads the remaining helper dimensions when the class is loaded
        int extraAvatarSize = AvatarHelper.dimenSize22;
        int extraAvatarMargin = AvatarHelper.dimenSize14;
        int extraTextSize = AvatarHelper.dimenTextSize11;
        int extraTextPadding = AvatarHelper.dimenTextSize6;
        int extraBadgeSize = AvatarHelper.dimenTextSize8Secondary;
    }

    /**
     * Builds one member tile from the member's color and name at the given size and margin; member
     * must be non-null.
     */
    public static Drawable createMemberAvatar(PureGroupMemberEntity member, int avatarSize, int margin) {
        return AvatarHelper.createTintedAvatar(member.color, member.memberName, avatarSize, margin);
    }

    /**
     * The result never holds more than four drawables, and the list is pre-sized to that count. An
     * empty member list returns an empty result, because zero members falls into the second branch
     * and its loop runs no times.
     */
    public static List<Drawable> buildAvatarDrawables(List<PureGroupMemberEntity> members) {
        int avatarSize = SLOT_SIZE_FULL;
        int singleAvatarSize = SLOT_SIZE_SINGLE;
        int margin = SLOT_MARGIN;
        int singleMargin = SINGLE_MARGIN;
        int badgeMargin = BADGE_MARGIN;
        int memberCount = members.size();
        int itemsToShow = memberCount <= 4 ? memberCount : 4;
        List<Drawable> avatars = new ArrayList<>(itemsToShow);

        if (memberCount == 1) {
            Drawable drawable = createMemberAvatar(members.get(0), singleAvatarSize, singleMargin);
            avatars.add(drawable);
        } else if (memberCount <= 4) {
            for (int i = 0; i < memberCount; i++) {
                PureGroupMemberEntity member = members.get(i);
                Drawable drawable = createMemberAvatar(member, avatarSize, margin);
                String message = "generateMemberAvatarList: drawable=" + drawable;
                avatars.add(drawable);
            }
        } else {
            // Three member avatars followed by a badge with the member count
            for (int i = 0; i < 3; i++) {
                PureGroupMemberEntity member = members.get(i);
                Drawable avatar = createMemberAvatar(member, avatarSize, margin);
                avatars.add(avatar);
            }

            // Above 99 members the badge text is three characters, so the badge font size switches
            // to BADGE_MARGIN. For example, 150 members shows "99+" at BADGE_MARGIN, while 12
            // members shows "12" at SLOT_MARGIN.
            if (memberCount > 99) {
                margin = badgeMargin;
            }

            int moreAvatarSize = AvatarHelper.dimenSize42;
            int backgroundColor = ResourceUtils.getColor(R.color.common_color_tint_green);
            int borderThickness = AvatarBadgeDrawable.defaultBorderThickness;
            String countText = memberCount > 99 ? "99+" : String.valueOf(memberCount);
            AvatarBadgeDrawable.AvatarBadgeBuilder builder = new AvatarBadgeDrawable.AvatarBadgeBuilder(null);
            // The badge uses avatarSize for both width and height, the same size as the three
            // member tiles before it.
            builder.width = avatarSize;
            builder.height = avatarSize;
            builder.textColor = ResourceUtils.getColor(R.color.common_color_white);
            builder.font = Typeface.DEFAULT_BOLD;
            builder.fontSize = margin;
            builder.shape = new OvalShape();
            builder.color = backgroundColor;
            builder.text = countText;
            avatars.add(new AvatarBadgeDrawable(builder, null));
        }
        return avatars;
    }
}
