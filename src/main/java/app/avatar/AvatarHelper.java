/*
 * Builds round letter-avatar drawables and places up to four avatar views inside a square
 * ConstraintLayout. The dimension constants are read once, when the class loads, and cast to whole
 * pixels. createTintedAvatar picks the background color and hands off to createLetterDrawable,
 * which fills an AvatarBadgeDrawable builder with an oval shape and the first character of the
 * text. placeViewInLayout works out one view's start and top offsets from the group size and
 * index, adds the view with square layout params, and then rewrites the layout's constraints.
 */
package app.avatar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.selvotra.common.mvx.R;

import app.util2.ResourceUtils;
import app.util2.StringUtils;

import app.core.widget.drawable.text.letter.badge.AvatarBadgeDrawable;

public class AvatarHelper {

    /**
     * Each cast to int drops any fractional pixels from the resolved dimension.
     */
    public static final int dimenSize42 = (int) ResourceUtils.getDimension2(R.dimen.common_size_42);
    public static final int dimenTextSize18 = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_18);
    public static final int dimenSize20 = (int) ResourceUtils.getDimension2(R.dimen.common_size_20);
    public static final int dimenSize32 = (int) ResourceUtils.getDimension2(R.dimen.common_size_32);
    public static final int dimenTextSize10 = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_10);
    public static final int dimenTextSize8 = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_8);
    public static final int dimenTextSize15 = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_15);
    public static final int dimenSize14 = (int) ResourceUtils.getDimension2(R.dimen.common_size_14);
    public static final int dimenSize22 = (int) ResourceUtils.getDimension2(R.dimen.common_size_22);
    /**
     * Reads the same resource as dimenTextSize8, so the two fields always hold the same value.
     */
    public static final int dimenTextSize8Secondary = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_8);
    public static final int dimenTextSize6 = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_6);
    public static final int dimenTextSize11 = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_11);

    // Round drawable of the given size showing the first character of the text.
    public static Drawable createLetterDrawable(int backgroundColor, int textColor, Typeface typeface, String text, int size, int fontSize){
        AvatarBadgeDrawable.AvatarBadgeBuilder builder = new AvatarBadgeDrawable.AvatarBadgeBuilder(null);
        builder.width = size;
        builder.height = size;
        builder.textColor = textColor;
        builder.font = typeface;
        builder.fontSize = fontSize;
        builder.shape = new OvalShape();
        // Keeps only the first char, so empty text throws StringIndexOutOfBoundsException and null
        // text throws NullPointerException.
        builder.text = text.substring(0, 1);
        builder.color = backgroundColor;
        AvatarBadgeDrawable drawable = new AvatarBadgeDrawable(builder, null);
        return drawable;
    }

    // Letter avatar on the given color, or on the default green when the color is blank.
    public static Drawable createTintedAvatar(String tintColor, String nickname, int size, int fontSize){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse, such as "#12".
        int color = !StringUtils.isBlank(tintColor) ? Color.parseColor(tintColor) : ResourceUtils.getColor(R.color.common_color_tint_green_lv2);
        return createLetterDrawable(color, ResourceUtils.getColor(R.color.common_color_white), Typeface.DEFAULT_BOLD, nickname, size, fontSize);
    }

    // Places one of up to four views inside a square layout: type is the number of views
    // (1 centered, 2 side by side, 3 as a triangle, 4 as a grid) and index is this view's position.
    public static void placeViewInLayout(ConstraintLayout layout, View view, int layoutSize, int viewSize, int singleViewSize, int type, int index){
        float left = 0;
        float top = 0;
        // A type outside 1 to 4 leaves left and top at 0, so the view sits in the top-left corner.
        if (type == 1){
            // Example: layoutSize 100 and singleViewSize 60 give left = top = 20; viewSize is
            // replaced so the added view uses the single size.
            left = top = (layoutSize - singleViewSize) / 2f;
            viewSize = singleViewSize;
        } else if (type == 2){
            // Example: layoutSize 100 and viewSize 40 give left 10 or 50 and top 30.
            left = (layoutSize - viewSize * 2) / 2f + index * viewSize;
            top = (layoutSize - viewSize) / 2f;
        } else if (type == 3){
            if (index == 0 || index == 1){
                left = (layoutSize - viewSize * 2) / 2f + index * viewSize;
                // Two touching circles above a third centered one span viewSize*(2+√3)/2 in
                // height, which is about 74.64 for viewSize 40; centering that in 100 gives top ≈
                // 12.68.
                top = (float) ((layoutSize - viewSize * (2 + Math.sqrt(3)) / 2) / 2);
            } else {
                left = (layoutSize - viewSize) / 2f;
                // The bottom view ends where the triangle's span ends: 100 − 12.68 − 40 ≈ 47.32.
                // Its center, (50, 67.32), is exactly 40 from each top center, so the circles
                // touch.
                top = (float) (layoutSize - (layoutSize - (Math.sqrt(3) + 2) * viewSize / 2.0) / 2.0 - viewSize);
            }
        } else if (type == 4){
            // index%2 picks the column and index/2 the row; for layoutSize 100 and viewSize 40 the
            // offsets are 10 or 50.
            left = (layoutSize - viewSize * 2) / 2f + (index % 2) * viewSize;
            top = (layoutSize - viewSize * 2) / 2f + (index / 2) * viewSize;
        }
        // The view is added before cloning so the cloned ConstraintSet includes it. Constraints
        // are keyed by view id, so the view needs an id distinct from its siblings.
        layout.addView(view, new ConstraintLayout.LayoutParams(viewSize, viewSize));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        // Each call clones the layout's current constraints, so views placed earlier keep their
        // positions; margins are truncated to int.
        constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) left);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) top);
        constraintSet.applyTo(layout);
    }
}
