/*
 * Gives the fixed id and donee name used for official content, plus four welcome vertex names read
 * through AppResUtils from string resources. These lookups run once, during class initialization,
 * and the fields keep those strings afterwards.
 */
package com.selvotra.data.center.vertex.utils;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class VertexOfficialConstants {
    public static final String VERTEX_OFFICIAL_IDO_ID = "IDO001";
    public static final String VERTEX_OFFICIAL_DONEE_NAME = "ALL";

    // region Vertex content
    public static final String VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_TO_IDO = AppResUtils.getString(R.string.vertex_name_welcome_to_ido);
    public static final String VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_GUIDE = AppResUtils.getString(R.string.vertex_name_welcome_guide);
    public static final String VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_TIPS1 = AppResUtils.getString(R.string.vertex_name_welcome_tips1);
    public static final String VERTEX_OFFICIAL_VERTEX_NAME_WELCOME_TIPS2 = AppResUtils.getString(R.string.vertex_name_welcome_tips2);
    // endregion
}
