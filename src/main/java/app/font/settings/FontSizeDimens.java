/*
 * Reads a fixed set of dimension resources once, during class initialization, into int constants
 * that VertexFontSpec groups by font size choice. Each value is fetched through
 * ResourceUtils.getDimension and cast to int, so any fractional part is dropped toward zero; for
 * instance 40.5 becomes 40. Because the fields are static final, they keep the values read at
 * first use and do not follow a later resource or configuration change.
 */
package app.font.settings;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class FontSizeDimens {
    /**
     * Several constants read the same resource and so always hold equal values. The three 16
     * fields share common_textSize_16, and the 17, 18 and 19 groups likewise reuse
     * common_textSize_17, _18 and _19.
     */
    public static final int baseTextSize16;
    public static final int baseTextSize18;
    public static final int baseTextSize19;
    public static final int compactTextSize16;
    public static final int compactTextSize18;
    public static final int compactTextSize19;
    public static final int textSize14;
    public static final int mediumTextSize16;
    public static final int textSize17;
    public static final int iconSize8;
    public static final int iconSize10;
    public static final int iconSize11;
    public static final int textSize19Wide;
    public static final int textSize21;
    public static final int textSize22;
    public static final int textSize17Alt;
    public static final int textSize19Alt;
    public static final int textSize20;
    public static final int textSize15;
    public static final int textSize17Second;
    public static final int textSize18Second;
    public static final int iconSize14;
    public static final int iconSize15;
    public static final int iconSize16;

    static {
        // An exception thrown here fails class initialization, and later uses of FontSizeDimens,
        // or of VertexFontSpec, which reads these fields, then fail with NoClassDefFoundError.
        baseTextSize16 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_16);
        baseTextSize18 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_18);
        baseTextSize19 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_19);

        compactTextSize16 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_16);
        compactTextSize18 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_18);
        compactTextSize19 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_19);

        textSize14 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_14);
        mediumTextSize16 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_16);
        textSize17 = (int) ResourceUtils.getDimension(R.dimen.common_textSize_17);

        // These size fields read common_size_* resources rather than the common_textSize_* ones.
        iconSize8 = (int)ResourceUtils.getDimension(R.dimen.common_size_8);
        iconSize10 = (int)ResourceUtils.getDimension(R.dimen.common_size_10);
        iconSize11 = (int)ResourceUtils.getDimension(R.dimen.common_size_11);

        textSize19Wide = (int)ResourceUtils.getDimension(R.dimen.common_textSize_19);
        textSize21 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_21);
        textSize22 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_22);

        textSize17Alt = (int)ResourceUtils.getDimension(R.dimen.common_textSize_17);
        textSize19Alt = (int)ResourceUtils.getDimension(R.dimen.common_textSize_19);
        textSize20 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_20);

        textSize15 = (int)ResourceUtils.getDimension(R.dimen.common_textSize_15);
        textSize17Second = (int)ResourceUtils.getDimension(R.dimen.common_textSize_17);
        textSize18Second = (int)ResourceUtils.getDimension(R.dimen.common_textSize_18);

        iconSize14 = (int)ResourceUtils.getDimension(R.dimen.common_size_14);
        iconSize15 = (int)ResourceUtils.getDimension(R.dimen.common_size_15);
        iconSize16 = (int)ResourceUtils.getDimension(R.dimen.common_size_16);
    }
}
