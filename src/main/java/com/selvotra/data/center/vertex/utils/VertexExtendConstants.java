/*
 * Holds the string literals that tag a vertex's extended type and that key its extended formatting
 * data. They are two type markers, three function signatures, the three top-level data keys
 * g.flag, g.format and g.prop with the entry keys grouped under each, and two highlight colors.
 */
package com.selvotra.data.center.vertex.utils;

public class VertexExtendConstants {
    // Vertex type markers
    public static final String VERTEX_EXTEND_TYPE_INTERNAL_FUNC = "fun";
    public static final String VERTEX_EXTEND_TYPE_EXTERNAL_DATA = "ext";

    /**
     * Each function signature begins with the internal function marker followed by a space, so a
     * prefix test against that marker matches all three.
     */
    public static final String VERTEX_EXTEND_TYPE_INTERNAL_FUNC_URL = "fun openUrl()";
    public static final String VERTEX_EXTEND_TYPE_INTERNAL_FUNC_2ND = "fun setSecondary()";
    public static final String VERTEX_EXTEND_TYPE_INTERNAL_FUNC_GROUP_CMD = "fun groupCmd()";

    // Keys of the extended data describing the format attributes of a vertex text
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FLAG = "g.flag";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FORMAT = "g.format";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_PROP = "g.prop";

    // start of g.flag
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FLAG_COMPLETE = "c";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FLAG_BOLD = "B";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FLAG_HIGHLIGHT = "hl";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FLAG_STRIKETHROUGH = "S";

    // start of g.format
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FORMAT_FOREGROUND = "c.f";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FORMAT_BACKGROUND = "c.b";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FORMAT_PRESSED = "c.p";
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FORMAT_ICON = "i";

    // start of g.prop
    public static final String VERTEX_EXTEND_DATA_SPECIFIC_2ND = "s.2nd";
    public static final String VERTEX_EXTEND_DATA_SPECIFIC_URL = "s.url";

    // Highlight colors
    public static final String VERTEX_EXTEND_DATA_GLOBAL_BACKGROUND_HIGHLIGHT = "#FFCDFFE1"; // ARGB
    /**
     * Both colors are eight-digit hex strings in the ARGB order noted beside them, not packed
     * integers.
     */
    public static final String VERTEX_EXTEND_DATA_GLOBAL_FOREGROUND_HIGHLIGHT = "#FF3CD290"; // ARGB
}
