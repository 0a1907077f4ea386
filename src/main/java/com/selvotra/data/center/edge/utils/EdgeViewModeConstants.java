/*
 * Pairs each edge view mode id with its max-lines value, which EdgeViewModeConfig reads.
 */
package com.selvotra.data.center.edge.utils;

public class EdgeViewModeConstants {

    public static final int EDGE_VIEW_MODE_ALL = 0;
    public static final int EDGE_VIEW_MAX_LINES_ALL = 0;

    public static final int EDGE_VIEW_MODE_SIMPLE = 1;
    public static final int EDGE_VIEW_MAX_LINES_SIMPLE = 2;

}
