/*
 * Maps an edge view mode to a maximum line count and to an icon drawable. Each mapping uses a
 * static lookup table that is filled once, when the class loads, and any mode with no entry yields
 * 0.
 */
package com.selvotra.data.center.edge.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

public class EdgeViewModeConfig {

    private static final ArrayMap<Integer,Integer> edgeViewMaxLinesConfig = new ArrayMap<>();

    static{
        edgeViewMaxLinesConfig.put(EdgeViewModeConstants.EDGE_VIEW_MODE_ALL, EdgeViewModeConstants.EDGE_VIEW_MAX_LINES_ALL);
        edgeViewMaxLinesConfig.put(EdgeViewModeConstants.EDGE_VIEW_MODE_SIMPLE, EdgeViewModeConstants.EDGE_VIEW_MAX_LINES_SIMPLE);
    }

    /**
     * For example, mode 1 returns 2 and mode 0 returns 0. An unknown mode such as 5 also returns
     * 0, the same value as mode 0.
     */
    public static int getEdgeViewMaxLines(int mode){
        Integer maxLines = edgeViewMaxLinesConfig.get(mode);
        return maxLines == null ? 0 : maxLines;
    }

    private static ArrayMap<Integer,Integer> edgeViewModeIconIdConfig;

    static{
        edgeViewModeIconIdConfig = new ArrayMap<>();
        // Each mode is paired with the drawable named after the other mode: ALL with
        // view_simple_gray, and SIMPLE with view_all_gray.
        edgeViewModeIconIdConfig.put(EdgeViewModeConstants.EDGE_VIEW_MODE_ALL,R.drawable.view_simple_gray);
        edgeViewModeIconIdConfig.put(EdgeViewModeConstants.EDGE_VIEW_MODE_SIMPLE,R.drawable.view_all_gray);
    }

    public static int getEdgeViewModeIconId(int mode){
        Integer iconId = edgeViewModeIconIdConfig.get(mode);
        return iconId == null ? 0 : iconId;
    }
}
