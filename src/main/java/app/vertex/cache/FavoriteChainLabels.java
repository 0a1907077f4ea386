package app.vertex.cache;

import app.util2.ResourceUtils;
import com.selvotra.data.center.R;

/**
 * Each label is read from resources once, when the class is initialised. The values then stay
 * fixed for the life of the process.
 */
public class FavoriteChainLabels {

    public static final String warningText = ResourceUtils.getString2(R.string.if_warning);
    public static final String quoteText = ResourceUtils.getString2(R.string.if_quote);
    public static final String shareText = ResourceUtils.getString2(R.string.if_share);
    public static final String dotText = ResourceUtils.getString2(R.string.if_dot);
    public static final String favoriteText = ResourceUtils.getString2(R.string.if_favorite);

    static {
        ResourceUtils.getString2(R.string.if_forward);
    }

    public static final String friendText = ResourceUtils.getString2(R.string.if_friend);
    public static final String leftBracketText = ResourceUtils.getString2(R.string.if_left_round_bracket);
    public static final String rightBracketText = ResourceUtils.getString2(R.string.if_right_round_bracket);
    public static final String openQuoteText = ResourceUtils.getString2(R.string.if_open_quote);
    public static final String closeQuoteText = ResourceUtils.getString2(R.string.if_close_quote);
    public static final String questionText = ResourceUtils.getString2(R.string.if_question);

    public static final String favoriteChainKeyword = ResourceUtils.getString2(
            R.string.keyword_favorite_chain);
    public static final String favoriteChainTitle = ResourceUtils.getString2(
            R.string.title_favorite_chain);
    // 颜色资源ID
    public static final int blackColor = R.color.common_color_tint_black;

    static {
        ResourceUtils.getString2(R.string.keyword_congratulations);
    }

    /**
     * Static fields initialise in textual order. favoriteText and favoriteChainTitle are declared
     * above, so both are set here; moving this line above them would give "nullnull".
     */
    public static final String favoriteChainLabel = new StringBuilder(favoriteText).append(favoriteChainTitle).toString();

    // Names other parts use for the same labels.

    /** Display title of the favorite chain (favorite mark + title). */
    public static final String TITLE = favoriteChainLabel;
    /** Prefix shown instead of the favorite chain's name in search results. */
    public static final String FAVORITE_PREFIX = favoriteChainLabel;
    /** Stored (canonical) name of the favorite chain; a vertex titled TITLE is saved under it. */
    public static final String NAME = favoriteChainKeyword;
    /** Key the favorite chain's wrapper is cached under. */
    public static final String FAVORITE = favoriteChainKeyword;
    /** Separator between the links of a chain and between listed child names. */
    public static final String separatorText = dotText;
    public static final String SEPARATOR = dotText;
    /** Colour of a selected icon span. */
    public static final int selectedIconColorRes = blackColor;
}
