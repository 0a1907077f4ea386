/*
 * Holds the three font-spec keys and, for each spec, the home-page and detail-page text sizes and
 * line spacing as ints. The ints are read through AppResUtils.getDimension and cast once when the
 * class initializes, so they stay fixed for the rest of the process. VertexFontConfig copies them
 * into its lookup tables.
 */
package com.selvotra.data.center.vertex.font.utils;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class VertexFontConstants {

    /**
     * Distinct from the three spec values below; passing it to VertexFontConfig's int getters
     * would throw on unboxing because no table holds it.
     */
    public static final String VERTEX_FONT_SPEC_TYPE = "vertex_font_spec_type";

    /**
     * These three strings are the only keys VertexFontConfig registers; a spec passed to its
     * getters must equal one of them exactly.
     */
    public static final String VERTEX_FONT_SPEC_SMALL = "vertex_font_spec_small";
    public static final String VERTEX_FONT_SPEC_MEDIUM = "vertex_font_spec_medium";
    public static final String VERTEX_FONT_SPEC_LARGE = "vertex_font_spec_large";


    //首页

    //首页作品名尺寸：小-16，中-18，大-19
    public static final int VERTEX_FONT_TITLE_SIZE_SMALL_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_16);
    /**
     * The (int) cast drops any fractional part of the dimension, so a value of 18.75 becomes 18.
     */
    public static final int VERTEX_FONT_TITLE_SIZE_MEDIUM_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_18);
    public static final int VERTEX_FONT_TITLE_SIZE_LARGE_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_19);

    //首页作品描述尺寸：小-16，中-18，大-19
    public static final int VERTEX_FONT_DESC_SIZE_SMALL_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_16);
    /**
     * Home description sizes reuse the same resources as the home titles, so the two always come
     * out equal for a given spec.
     */
    public static final int VERTEX_FONT_DESC_SIZE_MEDIUM_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_18);
    public static final int VERTEX_FONT_DESC_SIZE_LARGE_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_19);

    //首页捐赠描述尺寸：小-14，中-16，大-17
    public static final int VERTEX_FONT_DONOR_DESC_SIZE_SMALL_HOME= (int) AppResUtils.getDimension(R.dimen.common_textSize_14);
    public static final int VERTEX_FONT_DONOR_DESC_SIZE_MEDIUM_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_16);
    public static final int VERTEX_FONT_DONOR_DESC_SIZE_LARGE_HOME = (int) AppResUtils.getDimension(R.dimen.common_textSize_17);

    //首页描述内间距尺寸：小-8，中-10，大-11
    public static final int VERTEX_FONT_LINE_SPACING_EXTRA_SMALL_HOME = (int) AppResUtils.getDimension(R.dimen.common_size_8);
    /**
     * Spacing reads common_size_* resources, not the textSize ones, so editing a text-size
     * resource leaves spacing unchanged.
     */
    public static final int VERTEX_FONT_LINE_SPACING_EXTRA_MEDIUM_HOME = (int) AppResUtils.getDimension(R.dimen.common_size_10);
    public static final int VERTEX_FONT_LINE_SPACING_EXTRA_LARGE_HOME = (int) AppResUtils.getDimension(R.dimen.common_size_11);


    //详情页

    //详情页作品名尺寸：小-19，中-21，大-22
    public static final int VERTEX_FONT_TITLE_SIZE_SMALL_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_19);
    /**
     * The small detail title uses common_textSize_19, the same resource as the large home title.
     */
    public static final int VERTEX_FONT_TITLE_SIZE_MEDIUM_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_21);
    public static final int VERTEX_FONT_TITLE_SIZE_LARGE_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_22);

    //详情页作品描述尺寸：小-17，中-19，大-20
    public static final int VERTEX_FONT_DESC_SIZE_SMALL_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_17);
    public static final int VERTEX_FONT_DESC_SIZE_MEDIUM_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_19);
    public static final int VERTEX_FONT_DESC_SIZE_LARGE_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_20);

    //详情页捐赠描述尺寸：小-15，中-17，大-18
    public static final int VERTEX_FONT_DONOR_DESC_SIZE_SMALL_DETAIL= (int) AppResUtils.getDimension(R.dimen.common_textSize_15);
    public static final int VERTEX_FONT_DONOR_DESC_SIZE_MEDIUM_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_17);
    public static final int VERTEX_FONT_DONOR_DESC_SIZE_LARGE_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_textSize_18);

    //详情页描述内间距尺寸：小-14，中-15，大-16
    public static final int VERTEX_FONT_LINE_SPACING_EXTRA_SMALL_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_size_14);
    /**
     * Detail spacing steps by one resource per spec, a narrower jump from small to medium than on
     * the home page.
     */
    public static final int VERTEX_FONT_LINE_SPACING_EXTRA_MEDIUM_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_size_15);
    public static final int VERTEX_FONT_LINE_SPACING_EXTRA_LARGE_DETAIL = (int) AppResUtils.getDimension(R.dimen.common_size_16);
}
