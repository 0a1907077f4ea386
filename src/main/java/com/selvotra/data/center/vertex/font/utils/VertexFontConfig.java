/*
 * Maps each of the three font specs (small, medium, large) to a display description and to text
 * sizes and extra line spacing for the home page and the detail page. Static blocks fill nine
 * ArrayMaps once, when the class is first used, from AppResUtils strings and from the dimension
 * values computed in VertexFontConstants. Each public getter is a single lookup in one table keyed
 * by the spec string, so callers must pass one of the three VERTEX_FONT_SPEC_* values. Nothing in
 * this class writes to the tables after initialization.
 */
package com.selvotra.data.center.vertex.font.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class VertexFontConfig {

    /**
     * Spec key to description text; the strings are fetched through AppResUtils while this class
     * initializes and are not refreshed afterwards.
     */
    private static final ArrayMap<String, String> vertexFontSpecDescConfig = new ArrayMap<>();

    //全局
    static {
        // Each map must be declared above the static block that fills it, because Java runs static
        // fields and blocks in textual order and rejects a forward read by simple name.
        vertexFontSpecDescConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                AppResUtils.getString(R.string.vertex_font_spec_small));
        vertexFontSpecDescConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                AppResUtils.getString(R.string.vertex_font_spec_medium));
        vertexFontSpecDescConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                AppResUtils.getString(R.string.vertex_font_spec_large));
    }

    /**
     * Home-page tables, one per text role, each holding exactly three entries keyed by spec; the
     * values are the int dimensions from VertexFontConstants.
     */
    private static final ArrayMap<String, Integer> vertexFontTitleSizeHomeConfig = new ArrayMap<>();
    private static final ArrayMap<String, Integer> vertexFontDescSizeHomeConfig = new ArrayMap<>();
    private static final ArrayMap<String, Integer> vertexFontDonorDescSizeHomeConfig = new ArrayMap<>();
    private static final ArrayMap<String, Integer> vertexFontLineSpacingExtraHomeConfig = new ArrayMap<>();

    //首页
    static {

        // Reading VertexFontConstants here triggers its own class initialization, so all its
        // dimension resources are resolved before these puts run.
        vertexFontTitleSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_TITLE_SIZE_SMALL_HOME);
        vertexFontTitleSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_TITLE_SIZE_MEDIUM_HOME);
        vertexFontTitleSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_TITLE_SIZE_LARGE_HOME);

        vertexFontDescSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_DESC_SIZE_SMALL_HOME);
        vertexFontDescSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_DESC_SIZE_MEDIUM_HOME);
        vertexFontDescSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_DESC_SIZE_LARGE_HOME);

        vertexFontDonorDescSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_DONOR_DESC_SIZE_SMALL_HOME);
        vertexFontDonorDescSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_DONOR_DESC_SIZE_MEDIUM_HOME);
        vertexFontDonorDescSizeHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_DONOR_DESC_SIZE_LARGE_HOME);

        vertexFontLineSpacingExtraHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_LINE_SPACING_EXTRA_SMALL_HOME);
        vertexFontLineSpacingExtraHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_LINE_SPACING_EXTRA_MEDIUM_HOME);
        vertexFontLineSpacingExtraHomeConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_LINE_SPACING_EXTRA_LARGE_HOME);
    }

    /**
     * Detail-page tables, with the same three keys and the same four roles as the home tables,
     * filled by the next block.
     */
    private static final ArrayMap<String, Integer> vertexFontTitleSizeDetailConfig = new ArrayMap<>();
    private static final ArrayMap<String, Integer> vertexFontDescSizeDetailConfig = new ArrayMap<>();
    private static final ArrayMap<String, Integer> vertexFontDonorDescSizeDetailConfig = new ArrayMap<>();
    private static final ArrayMap<String, Integer> vertexFontLineSpacingExtraDetailConfig = new ArrayMap<>();

    //详情页
    static {

        vertexFontTitleSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_TITLE_SIZE_SMALL_DETAIL);
        vertexFontTitleSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_TITLE_SIZE_MEDIUM_DETAIL);
        vertexFontTitleSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_TITLE_SIZE_LARGE_DETAIL);

        vertexFontDescSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_DESC_SIZE_SMALL_DETAIL);
        vertexFontDescSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_DESC_SIZE_MEDIUM_DETAIL);
        vertexFontDescSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_DESC_SIZE_LARGE_DETAIL);

        vertexFontDonorDescSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_DONOR_DESC_SIZE_SMALL_DETAIL);
        vertexFontDonorDescSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_DONOR_DESC_SIZE_MEDIUM_DETAIL);
        vertexFontDonorDescSizeDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_DONOR_DESC_SIZE_LARGE_DETAIL);

        vertexFontLineSpacingExtraDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_SMALL,
                VertexFontConstants.VERTEX_FONT_LINE_SPACING_EXTRA_SMALL_DETAIL);
        vertexFontLineSpacingExtraDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_MEDIUM,
                VertexFontConstants.VERTEX_FONT_LINE_SPACING_EXTRA_MEDIUM_DETAIL);
        vertexFontLineSpacingExtraDetailConfig.put(VertexFontConstants.VERTEX_FONT_SPEC_LARGE,
                VertexFontConstants.VERTEX_FONT_LINE_SPACING_EXTRA_LARGE_DETAIL);
    }

    /**
     * Returns the description for a spec, or null for any key other than the three registered,
     * since ArrayMap.get yields null on a miss.
     */
    public static String getVertexFontSpecDesc(String vertexFontSpec){
        return vertexFontSpecDescConfig.get(vertexFontSpec);
    }

    /**
     * The Integer from the map is auto-unboxed to int, so an unknown or null spec throws
     * NullPointerException instead of returning a default; for example VERTEX_FONT_SPEC_MEDIUM
     * returns VERTEX_FONT_TITLE_SIZE_MEDIUM_HOME, the truncated value of common_textSize_18.
     */
    public static int getVertexFontTitleSizeHome(String vertexFontSpec){
        return vertexFontTitleSizeHomeConfig.get(vertexFontSpec);
    }

    /**
     * Same lookup and unboxing rule as the title getter, against the home description table.
     */
    public static int getVertexFontDescSizeHome(String vertexFontSpec){
        return vertexFontDescSizeHomeConfig.get(vertexFontSpec);
    }

    public static int getVertexFontDonorDescSizeHome(String vertexFontSpec){
        return vertexFontDonorDescSizeHomeConfig.get(vertexFontSpec);
    }

    /**
     * Line spacing lives in its own table, so a spec's spacing can change without touching its
     * text sizes.
     */
    public static int getVertexFontLineSpacingExtraHome(String vertexFontSpec){
        return vertexFontLineSpacingExtraHomeConfig.get(vertexFontSpec);
    }

    /**
     * Detail-page getters mirror the home ones: medium here yields the value of common_textSize_21
     * instead of 18, and an unregistered spec still fails on unboxing.
     */
    public static int getVertexFontTitleSizeDetail(String vertexFontSpec){
        return vertexFontTitleSizeDetailConfig.get(vertexFontSpec);
    }

    public static int getVertexFontDescSizeDetail(String vertexFontSpec){
        return vertexFontDescSizeDetailConfig.get(vertexFontSpec);
    }

    public static int getVertexFontDonorDescSizeDetail(String vertexFontSpec){
        return vertexFontDonorDescSizeDetailConfig.get(vertexFontSpec);
    }

    /**
     * Last table lookup; like the others it has no fallback for a spec missing from the map.
     */
    public static int getVertexFontLineSpacingExtraDetail(String vertexFontSpec){
        return vertexFontLineSpacingExtraDetailConfig.get(vertexFontSpec);
    }

}
