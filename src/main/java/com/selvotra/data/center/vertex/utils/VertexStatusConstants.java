/*
 * Collects the status marker strings for vertices: one literal deletion keyword, plus symbols and
 * favorite-chain texts read from string resources once, when the class is initialized.
 */
package com.selvotra.data.center.vertex.utils;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class VertexStatusConstants {
    public static final String VERTEX_STATUS_DELETED_KEYWORD = "vertex_status_delete_test";

    public static final String VERTEX_STATUS_WARNING = AppResUtils.getString(R.string.if_warning);
    public static final String VERTEX_STATUS_QUOTE = AppResUtils.getString(R.string.if_quote);
    public static final String VERTEX_STATUS_SHARE = AppResUtils.getString(R.string.if_share);
    public static final String VERTEX_STATUS_DOT = AppResUtils.getString(R.string.if_dot);
    public static final String VERTEX_STATUS_FAVORITE = AppResUtils.getString(R.string.if_favorite);
    public static final String VERTEX_STATUS_FORWARD = AppResUtils.getString(R.string.if_forward);
    public static final String VERTEX_STATUS_FRIEND = AppResUtils.getString(R.string.if_friend);
    public static final String VERTEX_STATUS_LEFT_ROUND_BRACKET = AppResUtils.getString(R.string.if_left_round_bracket);
    public static final String VERTEX_STATUS_RIGHT_ROUND_BRACKET = AppResUtils.getString(R.string.if_right_round_bracket);
    public static final String VERTEX_STATUS_OPEN_QUOTE = AppResUtils.getString(R.string.if_open_quote);
    public static final String VERTEX_STATUS_CLOSE_QUOTE = AppResUtils.getString(R.string.if_close_quote);

    public static final String VERTEX_STATUS_FAVORITE_KEYWORD = AppResUtils.getString(R.string.keyword_favorite_chain);
    public static final String VERTEX_STATUS_FAVORITE_NAME = AppResUtils.getString(R.string.title_favorite_chain);
    /**
     * Joins the favorite symbol and the favorite chain name with nothing between them, so symbol S
     * and name N give SN. This field must stay below the two fields it reads, since Java rejects a
     * forward reference to a static field by simple name in its initializer.
     */
    public static final String VERTEX_STATUS_FAVORITE_TITLE = String.format("%s%s", VERTEX_STATUS_FAVORITE, VERTEX_STATUS_FAVORITE_NAME);
}
