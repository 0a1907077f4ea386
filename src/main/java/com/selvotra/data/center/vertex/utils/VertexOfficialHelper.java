/*
 * Recognizes official welcome vertices by exact name match against a set of three resource
 * strings, filled once in a static block. The welcome guide name from VertexOfficialConstants is
 * not among them.
 */
package com.selvotra.data.center.vertex.utils;

import android.util.ArraySet;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class VertexOfficialHelper {

    private final static ArraySet<String> OFFICIAL_VERTEX_NAME_WELCOME_SET = new ArraySet<>();

    static {
        OFFICIAL_VERTEX_NAME_WELCOME_SET.add(AppResUtils.getString(R.string.vertex_name_welcome_to_ido));
        OFFICIAL_VERTEX_NAME_WELCOME_SET.add(AppResUtils.getString(R.string.vertex_name_welcome_tips1));
        OFFICIAL_VERTEX_NAME_WELCOME_SET.add(AppResUtils.getString(R.string.vertex_name_welcome_tips2));
    }

    public static boolean isOfficialVertex(String vertexName) {
        return OFFICIAL_VERTEX_NAME_WELCOME_SET.contains(vertexName);
    }
}
