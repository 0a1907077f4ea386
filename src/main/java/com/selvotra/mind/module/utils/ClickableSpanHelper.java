/*
 * Builds a row of clickable vertex names inside a TextView and then places a companion view after
 * the last character of that row. The main path starts with the title entity and its children.
 * Each child may be followed by a donor description and, unless pure names are requested, by its
 * subitems in round brackets, all joined by the VERTEX_STATUS_DOT separator. The
 * SmartClickableSpan produced there is stored in mSmartClickableSpan, and updateViewPosition reads
 * it, so building must always come before positioning. That step passes the spans through
 * TextComposeHelper, sets the result as text, and posts work that measures the text layout and
 * moves the companion view's margins. Configuration flows from Builder into instance fields, and
 * the three public update methods read those fields.
 */
package com.selvotra.mind.module.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.selvotra.awesome.view.widget.textview.clickable.AwesomeClickSpan;
import com.selvotra.awesome.view.widget.textview.clickable.ClickableOption;
import com.selvotra.awesome.view.widget.textview.clickable.SmartClickableSpan;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.utils.VertexStatusConstants;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances are mutable. The setters return this, so one helper can be reconfigured and asked to
 * re-render the same or another TextView several times.
 */
public class ClickableSpanHelper {
    private static final String TAG = "ClickableSpanHelper";

    public static final String COMPACT_END_STR = "⋯";
    public static final String SEPARATOR_DOT = " . ";
    public static final String SEPARATOR_DOT_NORMAL = String.valueOf('.');
    public static final String SEPARATOR_AT = String.valueOf('@');
    public static final String SEPARATOR_PERCENT = String.valueOf('%');
    public static final String SEPARATOR_LEFT_SQUARE_BRACKET = " [ ";
    public static final String SEPARATOR_RIGHT_SQUARE_BRACKET = " ] ";
    public static final String SEPARATOR_LEFT_ROUND_BRACKET = VertexStatusConstants.VERTEX_STATUS_LEFT_ROUND_BRACKET;
    public static final String SEPARATOR_RIGHT_ROUND_BRACKET = VertexStatusConstants.VERTEX_STATUS_RIGHT_ROUND_BRACKET;
    public static final String SEPARATOR_OPEN_QUOTE = VertexStatusConstants.VERTEX_STATUS_OPEN_QUOTE;
    public static final String SEPARATOR_CLOSE_QUOTE = VertexStatusConstants.VERTEX_STATUS_CLOSE_QUOTE;
    public static final String SEPARATOR_SLASH = " / ";
    public static final String SEPARATOR_SPACE = String.valueOf(' ');
    public static final String SEPARATOR_NEW_LINE = String.valueOf('\n');
    /**
     * Resolved from resources once, when the class is initialised, because it is a static final
     * field; later resource or locale changes do not update it.
     */
    public static final String SEPARATOR_DONOR_DESC_PREFIX = AppResUtils.getString(R.string.tips_donor_desc_prefix);


    /**
     * Delay in milliseconds passed to postDelayed. It applies when needDelay is true, and also to
     * the plain relayout used when there is no companion view.
     */
    private static final long LAYOUT_DELAY = 60;

    /**
     * Overwritten by the constructor from the builder, whose default is also true; it is handed to
     * SmartClickableSpan.Builder.into each time spans are bound.
     */
    private boolean mIsLongPressEnabled = true;

    private TextView mTextView;
    private int mLayoutWidth;
    private VertexWrapperEntity mVertexWrapperEntity;
    private boolean mExcludeSelf;
    private boolean mExcludeChildren;
    private View mView;
    private boolean mNeedDelay;
    private boolean mNeedPureVertexName;
    private VertexWrapperEntity mTargetVertexWrapperEntity;
    private boolean mFilterFavorite;
    private int mMaxLines;
    private int mContentSize;
    private int mDescSize;
    private boolean mIsDeleteHistory;
    private OnVertexSpanClickListener mOnVertexSpanClickListener;
    /**
     * Result of the most recent builder.into call. updateViewPosition takes its
     * SpannableStringBuilder as input, so it must be assigned before positioning runs.
     */
    private SmartClickableSpan mSmartClickableSpan;
    private Context mContext;

    /**
     * Appends parts to the span builder in reading order and binds them, then gathers the entities
     * shown and delegates to updateViewPosition. For a title A with children B and C, where B has
     * subitems x and y and both exclude flags and needPureVertexName are false, the parts are A,
     * dot, B, left bracket, x, dot, y, right bracket, dot, C. Only names are clickable;
     * separators, brackets and donor texts are regular text.
     */
    private void updateClickableSpanToTextView(final Context context,
                                               final TextView textView,
                                               int layoutWidth,
                                               final VertexWrapperEntity vertexWrapperEntity,
                                               boolean excludeSelf,
                                               boolean excludeChildren,
                                               final View view,
                                               boolean needDelay,
                                               final boolean needPureVertexName,
                                               boolean filterFavorite,
                                               final VertexWrapperEntity targetVertexWrapperEntity,
                                               final int maxLines,
                                               int contentSize,
                                               int descSize,
                                               boolean isDeleteHistory,
                                               final OnVertexSpanClickListener onVertexSpanClickListener) {
        // The default highlight is transparent, so pressed feedback comes only from the
        // background, text and icon colour resources set here.
        SmartClickableSpan.Builder builder = new SmartClickableSpan.Builder(context)
                .setHighlightColor(android.R.color.transparent)
                .setHighlightBgColorId(R.color.common_color_background_pressed)
                .setHighlightTextColorId(R.color.common_color_tint_blue)
                .setHighlightIconColorId(R.color.common_color_tint_blue);

        // One separator value serves between title and children, between children, and between
        // subitems, and it is later passed on to TextComposeHelper as well.
        final String separator = VertexStatusConstants.VERTEX_STATUS_DOT;

        // The title is rendered from a separate entity filled by shallowCopyVertexWrapperEntity
        // and flagged isTitleNow. That flagged object is what click callbacks receive and what is
        // passed to updateViewPosition as the clicked entity.
        VertexWrapperEntity titleVertexWrapperEntity = new VertexWrapperEntity();
        VertexWrapperHelper.shallowCopyVertexWrapperEntity(titleVertexWrapperEntity, vertexWrapperEntity, false);
        titleVertexWrapperEntity.vertexExt.isTitleNow = true;

        if (!excludeSelf) {
            // The title gets no parent, so generateClickableOption never wraps it in quotes, and
            // isTitle is true for its long-click callback.
            ClickableOption clickableOption = generateClickableOption(
                    titleVertexWrapperEntity,
                    null,
                    true,
                    false,
                    needPureVertexName,
                    filterFavorite,
                    onVertexSpanClickListener
            );
            builder.clickableText(clickableOption);
        }

        if (!excludeChildren) {

            List<String> childIdList = titleVertexWrapperEntity.childIdList;
            if (ObjectUtils.isNotEmpty(childIdList)) {

                // The separator after the title is written only when the title itself was written,
                // so excludeSelf never produces a leading dot.
                if (!excludeSelf) {
                    builder.regularText(separator);
                }

                for (int i = 0; i < childIdList.size(); i++) {

                    String childId = childIdList.get(i);
                    // Each child id is resolved with the isDeleteHistory flag. An id that resolves
                    // to null is logged and gets no span, no donor text and no subitems.
                    VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntitySmart(childId, isDeleteHistory);
                    LogUtils.vTag(TAG, "updateClickableSpanToTextView: wrapperEntity.name=" + VertexWrapperHelper.safeGetName(wrapperEntity));
                    if (wrapperEntity == null) {
                        LogUtils.eTag(TAG, "updateClickableSpanToTextView: wrapperEntity=" + wrapperEntity + " childId=" + childId);
                        continue;
                    }

                    // The foreign-parent result decides whether a donor description follows this
                    // child. generateClickableOption recomputes the same check on its own to
                    // decide on quotes.
                    boolean hasForeignParent = VertexWrapperHelper.checkHasForeignParent(wrapperEntity, titleVertexWrapperEntity);
                    if (CommonConstants.DEBUG && (wrapperEntity.name.equals("\u81ed\u732a2")
                            || wrapperEntity.name.equals("\u7701\u4efd41"))) {
                        hasForeignParent = true;
                    }
                    // Passing the title copy as parent lets the child's name be quoted when it has
                    // a foreign parent; it also makes that title copy the parent reported to the
                    // listener on click.
                    ClickableOption clickableOption = generateClickableOption(
                            wrapperEntity,
                            titleVertexWrapperEntity,
                            false,
                            false,
                            needPureVertexName,
                            filterFavorite,
                            onVertexSpanClickListener
                    );
                    builder.clickableText(clickableOption);

                    if (hasForeignParent) {
                        // The donor text needs a non-blank creator id and a non-blank address-book
                        // name for it. If either is blank, nothing is appended and only a log line
                        // is written.
                        if (StringUtils.isBlank(wrapperEntity.creator)) {
                            LogUtils.iTag(TAG, "updateClickableSpanToTextView: wrapperEntity=" + wrapperEntity);
                        } else {
                            String remark = AddressBookManager.getInstance().getAddressBookNameById(wrapperEntity.creator);
                            LogUtils.dTag(TAG, "updateClickableSpanToTextView: remark=" + remark + " wrapperEntity.creator=" + wrapperEntity.creator);
                            if (CommonConstants.DEBUG && (wrapperEntity.name.equals("\u81ed\u732a2")
                                    || wrapperEntity.name.equals("\u7701\u4efd41"))) {
                                remark = "\u793a\u4f8b\u7528\u6237A";
                                if (wrapperEntity.name.equals("\u7701\u4efd41")) {
                                    remark = "\u793a\u4f8b\u7528\u6237B";
                                }
                            }
                            if (!StringUtils.isBlank(remark)) {
                                // tips_donor_desc is a format string that receives the
                                // address-book name, and the result is plain text placed directly
                                // after the child's clickable name.
                                String donorDesc = String.format(AppResUtils.getString(R.string.tips_donor_desc), remark);
                                LogUtils.wTag(TAG, "updateClickableSpanToTextView: donorDesc=" + donorDesc);
                                builder.regularText(donorDesc);
                            }
                        }
                    }

                    // Subitems are rendered only in non-pure mode; with needPureVertexName true
                    // each child is just its name plus an optional donor text.
                    if (!needPureVertexName) {
                        // 副连线
                        List<String> subitemList = VertexWrapperHelper.getActualSubitemList(wrapperEntity);
                        Log.v(TAG, "updateClickableSpanToTextView: wrapperEntity.id=" + wrapperEntity.id + " wrapperEntity.name=" + wrapperEntity.name + " subitemList=" + subitemList);
                        if (ObjectUtils.isNotEmpty(subitemList)) {
                            // Brackets are written only when the subitem list is non-empty, so a
                            // child without subitems never shows an empty pair.
                            builder.regularText(SEPARATOR_LEFT_ROUND_BRACKET);
                            for (int j = 0; j < subitemList.size(); j++) {
                                String subitemId = subitemList.get(j);
                                VertexWrapperEntity subitemEntity = VertexWrapperHelper.getVertexWrapperEntitySmart(subitemId, isDeleteHistory);
                                LogUtils.iTag(TAG, "updateClickableSpanToTextView: subitemId=" + subitemId + " subitemEntity=" + subitemEntity);
                                boolean subitemHasForeignParent = VertexWrapperHelper.checkHasForeignParent(subitemEntity, wrapperEntity);
                                if (CommonConstants.DEBUG && (subitemEntity.name.equals("\u81ed\u732a2")
                                        || subitemEntity.name.equals("\u7701\u4efd41"))) {
                                    subitemHasForeignParent = true;
                                }
                                // This call uses the five-argument overload, so needPureVertexName
                                // and filterFavorite are false for subitem names whatever the
                                // caller passed. The child is the parent, and isSubitem is true.
                                ClickableOption subitemClickableOption = generateClickableOption(
                                        subitemEntity,
                                        wrapperEntity,
                                        false,
                                        true,
                                        onVertexSpanClickListener
                                );
                                builder.clickableText(subitemClickableOption);

                                // The donor-text rule for subitems matches the one for children: a
                                // non-blank creator and a non-blank address-book name are both
                                // required.
                                if (subitemHasForeignParent) {
                                    if (StringUtils.isBlank(subitemEntity.creator)) {
                                        LogUtils.iTag(TAG, "updateClickableSpanToTextView: subitemEntity=" + subitemEntity);
                                    } else {
                                        String remark = AddressBookManager.getInstance().getAddressBookNameById(subitemEntity.creator);
                                        LogUtils.dTag(TAG, "updateClickableSpanToTextView: remark=" + remark + " subitemEntity.creator=" + subitemEntity.creator);
                                        if (CommonConstants.DEBUG && (subitemEntity.name.equals("\u81ed\u732a2")
                                                || subitemEntity.name.equals("\u7701\u4efd41"))) {
                                            remark = "\u793a\u4f8b\u7528\u6237A";
                                            if (subitemEntity.name.equals("\u7701\u4efd41")) {
                                                remark = "\u793a\u4f8b\u7528\u6237B";
                                            }
                                        }
                                        if (!StringUtils.isBlank(remark)) {
                                            builder.regularText(String.format(AppResUtils.getString(R.string.tips_donor_desc), remark));
                                        }
                                    }
                                }

                                // The index test puts a separator between subitems but not after
                                // the last one. With subitems x, y and z this gives x, dot, y,
                                // dot, z, then the right bracket.
                                if (j != subitemList.size() - 1) {
                                    builder.regularText(separator);
                                }
                            }
                            builder.regularText(SEPARATOR_RIGHT_ROUND_BRACKET);
                        }
                    }

                    // The same index rule applies to children. It counts positions in childIdList,
                    // not spans actually written.
                    if (i != childIdList.size() - 1) {
                        builder.regularText(separator);
                    }
                }
            }
        }

        // Binds the assembled spans to textView with the current long-press setting. The returned
        // object is kept for updateViewPosition.
        mSmartClickableSpan = builder.into(textView, mIsLongPressEnabled);

        // update target view position
        List<VertexWrapperEntity> vertexWrapperEntityList = new ArrayList<>();
        if (!excludeSelf) {
            vertexWrapperEntityList.add(titleVertexWrapperEntity);
        }
        if (!excludeChildren) {
            if (ObjectUtils.isNotEmpty(titleVertexWrapperEntity.childIdList)) {
                Stream.of(titleVertexWrapperEntity.childIdList)
                        .forEach(childId -> {
                            VertexWrapperEntity wrapperEntity1 = VertexWrapperHelper.getVertexWrapperEntitySmart(childId, isDeleteHistory);
                            vertexWrapperEntityList.add(wrapperEntity1);
                        });
            }
        }
        final String finalSeparator = separator;
        final boolean finalNeedPureVertexName = needPureVertexName;
        final int finalMaxLines = maxLines;
        final int finalContentSize = contentSize;
        final int finalDescSize = descSize;
        final boolean finalFilterFavorite = filterFavorite;

        final VertexWrapperEntity clickedVertexWrapperEntity = titleVertexWrapperEntity;
        final List<VertexWrapperEntity> finalVertexWrapperEntityList = vertexWrapperEntityList;
        final boolean finalRemoveSelf = excludeSelf;
        final boolean finalRemoveChildren = excludeChildren;

        // Hands every rendering option through unchanged, so TextComposeHelper sees the same
        // exclusion, naming and size settings that shaped the spans.
        updateViewPosition(textView, layoutWidth, view, needDelay, clickedVertexWrapperEntity, finalVertexWrapperEntityList,
                finalRemoveSelf, finalRemoveChildren, finalNeedPureVertexName, finalFilterFavorite, targetVertexWrapperEntity, finalSeparator, finalMaxLines,
                finalContentSize, finalDescSize, isDeleteHistory);
    }

    private void updateViewPosition(TextView textView, int layoutWidth, View view, boolean needDelay, VertexWrapperEntity
            clickedVertexWrapperEntity, List<VertexWrapperEntity> vertexWrapperEntityList, boolean finalRemoveSelf, boolean
                                            finalRemoveChildren, boolean finalNeedPureVertexName, boolean finalFilterFavorite, VertexWrapperEntity
                                            targetVertexWrapperEntity, String finalSeparator, int finalMaxLines, int finalContentSize,
                                    int finalDescSize, boolean isDeleteHistory) {
        // Replaces the text set by into() with the composed result. BufferType.SPANNABLE keeps it
        // a Spannable, which the click callbacks receive as their buffer.
        textView.setText(TextComposeHelper.generateBackgroundSpanString(textView, layoutWidth, mSmartClickableSpan.getSpannableStringBuilder(),
                clickedVertexWrapperEntity, vertexWrapperEntityList, finalRemoveSelf, finalRemoveChildren,
                finalNeedPureVertexName, finalFilterFavorite, targetVertexWrapperEntity, finalSeparator,
                finalMaxLines, finalContentSize, finalDescSize, isDeleteHistory), TextView.BufferType.SPANNABLE);

        long delay = LAYOUT_DELAY;
        // Three cases follow. A companion view with non-blank text is placed after the last
        // character, a companion view with blank text is reset to the left edge, and no companion
        // view only triggers a relayout.
        if (view != null) {
            String tmpStr = textView.getText().toString();
            Log.v(TAG, "updateViewPosition: tmpStr=" + tmpStr);
            if (!StringUtils.isBlank(tmpStr)) {
                Log.i(TAG, "updateViewPosition: needDelay=" + needDelay);
                // Posting defers the measurement until after the new text has been laid out. Even
                // with needDelay false the runnable runs with a 0 ms delay, that is, after the
                // current message; with true it waits LAYOUT_DELAY.
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String str = textView.getText().toString();
                        // The position is the index of the last character. For the text A.B
                        // (length 3) the position is 2 and lastStr is B.
                        final int position = str.length() - 1;
                        String lastStr = str.substring(position);
                        Log.i(TAG, "updateViewPosition: str=" + str + " position=" + position + " lastStr=" + lastStr);
                        getCharacterPosition(textView, position, lastStr, view);

                        // Asks for another layout pass once the companion margins have been
                        // updated.
                        textView.requestLayout();
                    }
                }, !needDelay ? 0 : delay);
            } else {
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        // With no text to follow, the companion view sits at margin-left 0 with
                        // the common_size_12 top margin.
                        int marginTop = (int) AppResUtils.getDimension(R.dimen.common_size_12);
                        ViewHelper.updateMarginLeft(view, 0);
                        ViewHelper.updateMarginTop(view, marginTop);
                    }
                });
            }

        } else {
            // no target view, only relayout the text
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.requestLayout();
                }
            }, delay);
        }
    }

    /**
     * Converts the character at position into top and left margins for targetView, using the
     * TextView's Layout. Without a layout it returns early and leaves the margins unchanged. The
     * view is vertically centred on the character's line. It goes right of the character when it
     * fits within the available width, and otherwise drops below the line at x 0.
     */
    private void getCharacterPosition(TextView textView, int position, String targetStr, View targetView) {
        // 获得该字符对应光标y轴位置
        Layout layout = textView.getLayout();
        if (layout == null) {
            Log.e(TAG, "getCharacterPosition: layout is null");
            return;
        }

        // The line that holds the offset supplies the vertical bounds; only top and bottom are
        // used, and left and right are just logged.
        int line = layout.getLineForOffset(position);
        Rect bounds = new Rect();
        layout.getLineBounds(line, bounds);
        int yAxisTop = bounds.top;
        int yAxisBottom = bounds.bottom;
        int yAxisLeft = bounds.left;
        int yAxisRight = bounds.right;


        // 该字符x轴位置
        float xAxisLeft = layout.getPrimaryHorizontal(position);
        // For left-to-right text the secondary horizontal is used as the character's edge, and the
        // character's own width is added to it below.
        float xAxisRight = layout.getSecondaryHorizontal(position);
        Log.i(TAG, "getCharacterPosition: yAxisTop=" + yAxisTop + " yAxisBottom=" + yAxisBottom + " xAxisLeft=" + xAxisLeft + " xAxisRight=" + xAxisRight);
        Log.v(TAG, "getCharacterPosition: yAxisLeft=" + yAxisLeft + " yAxisRight=" + yAxisRight);

        // The available width is the display width minus 32dp, not the TextView's width, so the
        // wrap decision depends on the screen.
        int screenWidth = DensityUtils.getDisplayWidth(AwesomeUtils.getApp()) - DensityUtils.dp2px(textView.getContext(), 32);
        int targetViewWidth = (int) AppResUtils.getDimension(R.dimen.common_size_28);


        // Centring offset: if the common_size_28 height is 56 px and the line spans top 40 to
        // bottom 80, then -(56 - 40) / 2 = -8. The view then starts 8 px above the line top, at
        // 32.
        int textBoundHeightDiff = -((int) AppResUtils.getDimension(R.dimen.common_size_28) - (yAxisBottom - yAxisTop)) / 2;

        // targetView 默认与该行垂直居中对齐
        int targetViewYAxis = yAxisTop + textBoundHeightDiff;
        int targetViewXAxis = 0;

        Rect textBounds = new Rect();

        TextPaint tPro = textView.getPaint();

        // Measures the last character in the TextView's own paint; its bounding-box width is part
        // of the horizontal start.
        tPro.getTextBounds(targetStr, 0, targetStr == null ? 0 : targetStr.length(), textBounds);

        int textWidth = textBounds.width();

        Log.v(TAG, "getCharacterPosition: textWidth=" + textWidth + " str=" + targetStr);

        // targetView 开始的位置 = 该字符右侧位置 + 字符宽度 + padding
        int targetViewPadding = (int) AppResUtils.getDimension(R.dimen.common_size_14);
        // Example: an edge at 300, a character width of 20 and a common_size_14 padding of 28 give
        // a start of 348.
        int targetViewStart = (int) (xAxisRight + textWidth + targetViewPadding);


        // Continuing the example, with a view width of 56 and an available width of 400, 348 + 56
        // = 404 exceeds 400. The view therefore wraps: x stays 0 and y becomes the line bottom
        // plus common_size_13.
        if (targetViewStart + targetViewWidth > screenWidth) {
            // 超出屏幕，直接换行
            targetViewYAxis = (int) (yAxisBottom + AppResUtils.getDimension(R.dimen.common_size_13));
        } else {
            targetViewXAxis = targetViewStart;
        }
        // The common_size_21 offset is added in both branches, after the choice between same line
        // and next line.
        targetViewYAxis = (int) (targetViewYAxis + AppResUtils.getDimension(R.dimen.common_size_21));
        ViewHelper.updateMarginLeft(targetView, targetViewXAxis);
        ViewHelper.updateMarginTop(targetView, targetViewYAxis);
    }

    /**
     * The overloads fill each missing flag with false and delegate down to the full version. Only
     * that last one builds the option.
     */
    private ClickableOption generateClickableOption(VertexWrapperEntity vertexWrapperEntity,
                                                     VertexWrapperEntity parentVertexWrapperEntity,
                                                     OnVertexSpanClickListener onVertexSpanClickListener) {
        return generateClickableOption(vertexWrapperEntity, parentVertexWrapperEntity, false, false, onVertexSpanClickListener);
    }

    private ClickableOption generateClickableOption(VertexWrapperEntity vertexWrapperEntity,
                                                     VertexWrapperEntity parentVertexWrapperEntity,
                                                     boolean isTitle,
                                                     boolean isSubitem,
                                                     OnVertexSpanClickListener onVertexSpanClickListener) {
        return generateClickableOption(vertexWrapperEntity, parentVertexWrapperEntity, isTitle, isSubitem,
                false, onVertexSpanClickListener);
    }

    private ClickableOption generateClickableOption(VertexWrapperEntity vertexWrapperEntity,
                                                    VertexWrapperEntity parentVertexWrapperEntity,
                                                    boolean isTitle,
                                                    boolean isSubitem,
                                                    boolean needPureVertexName,
                                                    OnVertexSpanClickListener onVertexSpanClickListener) {
        return generateClickableOption(vertexWrapperEntity, parentVertexWrapperEntity, isTitle, isSubitem,
                needPureVertexName, false, onVertexSpanClickListener);
    }

    /**
     * The colour marks vertices that have children (black) versus leaves (dark gray). The name
     * comes from getVertexName with the pure and favourite flags. The click handlers capture the
     * entity, its parent and the flags so each span reports its own vertex.
     */
    private ClickableOption generateClickableOption(VertexWrapperEntity
                                                            vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean
                                                            isTitle, boolean isSubitem, boolean needPureVertexName, boolean filterFavorite, OnVertexSpanClickListener
                                                            onVertexSpanClickListener) {
        int color;
        if (ObjectUtils.isNotEmpty(vertexWrapperEntity.childIdList)) {
            color = R.color.common_color_label_black;
        } else {
            color = R.color.common_color_label_dark_gray;
        }
        String vertexName = VertexWrapperHelper.getVertexName(vertexWrapperEntity, needPureVertexName, filterFavorite);
        Log.i(TAG, "generateClickableOption: vertexWrapperEntity.name=" + vertexWrapperEntity.name + " vertexWrapperEntity.isTitleNow=" + vertexWrapperEntity.vertexExt.isTitleNow + " isTitle=" + isTitle + " vertexName=" + vertexName);
        StringBuilder sb = new StringBuilder(vertexName);
        // Only entities shown under a parent can be quoted; titles pass a null parent and keep
        // their bare name.
        if (parentVertexWrapperEntity != null) {
            boolean hasForeignParent = VertexWrapperHelper.checkHasForeignParent(vertexWrapperEntity, parentVertexWrapperEntity);
            if (CommonConstants.DEBUG && (
                    vertexWrapperEntity.name.equals("\u81ed\u732a2")
                            || vertexWrapperEntity.name.equals("\u7701\u4efd41"))) {
                hasForeignParent = true;
            }
            if (hasForeignParent) {
                // 外部父
                sb.insert(0, SEPARATOR_OPEN_QUOTE);
                sb.append(SEPARATOR_CLOSE_QUOTE);
            }
        }
        ClickableOption clickableOption = new ClickableOption()
                .setColor(color)
                .setText(sb.toString())
                .setOnClick(new AwesomeClickSpan() {
                    @Override
                    public void onLongClick(View view, Spannable buffer, LongClickArea clickArea) {
                        Log.d(TAG, "onLongClick: name=" + vertexWrapperEntity.name + " buffer=" + buffer);
                        handleVertexSpanLongClick(vertexWrapperEntity, parentVertexWrapperEntity, buffer, clickArea, isTitle, isSubitem, onVertexSpanClickListener);
                    }

                    @Override
                    public void onClick(View view, Spannable buffer) {
                        Log.i(TAG, "onClick: name=" + vertexWrapperEntity.name + " buffer=" + buffer);
                        handleVertexSpanClick(vertexWrapperEntity, parentVertexWrapperEntity, buffer, onVertexSpanClickListener);
                    }

                    // Clicks reported through this overload do nothing; click behaviour lives in
                    // the buffer-taking overload above.
                    @Override
                    public void onClick(View widget) {
                    }
                });
        return clickableOption;
    }

    /**
     * Long clicks reach only the listener; without one they are dropped, whereas plain clicks fall
     * back to an event.
     */
    private void handleVertexSpanLongClick(VertexWrapperEntity vertexWrapperEntity,
                                           VertexWrapperEntity parentVertexWrapperEntity,
                                           Spannable buffer,
                                           AwesomeClickSpan.LongClickArea clickArea,
                                           boolean isTitle,
                                           boolean isSubitem,
                                           OnVertexSpanClickListener
                                                   onVertexSpanClickListener) {
        if (onVertexSpanClickListener != null) {
            onVertexSpanClickListener.onSpanLongClick(vertexWrapperEntity, parentVertexWrapperEntity, buffer, clickArea, isTitle, isSubitem);
        }
    }

    /**
     * A listener, when present, takes over the click completely. Only when none is set does the
     * click become a VertexEvent on the default EventBus.
     */
    private void handleVertexSpanClick(VertexWrapperEntity vertexWrapperEntity,
                                       VertexWrapperEntity parentVertexWrapperEntity,
                                       Spannable buffer,
                                       OnVertexSpanClickListener onVertexSpanClickListener) {
        if (onVertexSpanClickListener != null) {
            onVertexSpanClickListener.onSpanClick(vertexWrapperEntity, parentVertexWrapperEntity, buffer);
        } else {
            postVertexClickedEvent(vertexWrapperEntity, parentVertexWrapperEntity);
        }
    }

    /**
     * Subscribers identify this event by its common target and clicked type constants. They have
     * to parse data from JSON back into a PopupMenuVertexWrapperEntity that carries an empty
     * string, the entity and its parent.
     */
    private void postVertexClickedEvent(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity
            parentVertexWrapperEntity) {
        Event event = new VertexEvent();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity popupMenuItem = new PopupMenuVertexWrapperEntity("", vertexWrapperEntity, parentVertexWrapperEntity);
        event.data = JSON.toJSONString(popupMenuItem);
        EventBus.getDefault().post(event);
    }

    /**
     * Fixed preset of the main path: title and children both shown, pure names, no favourite
     * filter, maxLines 0, live rather than deleted history. Because the view is null, only the
     * delayed relayout runs after the text is set.
     */
    private void updateClickableSpanToTextViewForPureVertex(Context context,
                                                            TextView textView,
                                                            int layoutWidth,
                                                            VertexWrapperEntity vertexWrapperEntity,
                                                            VertexWrapperEntity targetVertexWrapperEntity,
                                                            int contentSize,
                                                            int descSize,
                                                            OnVertexSpanClickListener onVertexSpanClickListener) {
        updateClickableSpanToTextView(context, textView, layoutWidth, vertexWrapperEntity,
                false, false, null, false,
                true, false, targetVertexWrapperEntity,
                0, contentSize, descSize, false, onVertexSpanClickListener);
    }

    /**
     * Renders a flat, dot-separated row of entities, each as its own flagged title copy without
     * parent. So names are never quoted, no donor text or subitems appear, and long clicks report
     * isTitle true.
     */
    private void updateClickableSpanToTextViewForList(final Context context,
                                                     final TextView textView,
                                                     int layoutWidth,
                                                      List<VertexWrapperEntity> vertexWrapperEntityList,
                                                     int contentSize,
                                                     int descSize,
                                                      final OnVertexSpanClickListener onVertexSpanClickListener) {
        SmartClickableSpan.Builder builder = new SmartClickableSpan.Builder(context)
                .setHighlightColor(android.R.color.transparent)
                .setHighlightBgColorId(R.color.common_color_background_pressed)
                .setHighlightTextColorId(R.color.common_color_tint_blue)
                .setHighlightIconColorId(R.color.common_color_tint_blue);

        final String separator = VertexStatusConstants.VERTEX_STATUS_DOT;
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {

            for (int i = 0; i < vertexWrapperEntityList.size(); i++) {
                VertexWrapperEntity wrapperEntity = vertexWrapperEntityList.get(i);
                LogUtils.vTag(TAG, "updateClickableSpanToTextViewForList: wrapperEntity.name=" + wrapperEntity.name);
                VertexWrapperEntity titleVertexWrapperEntity = new VertexWrapperEntity();
                VertexWrapperHelper.shallowCopyVertexWrapperEntity(titleVertexWrapperEntity, wrapperEntity, false);
                titleVertexWrapperEntity.vertexExt.isTitleNow = true;
                ClickableOption clickableOption = generateClickableOption(titleVertexWrapperEntity, null, true,
                        false, onVertexSpanClickListener);
                builder.clickableText(clickableOption);
                if (i != vertexWrapperEntityList.size() - 1) {
                    builder.regularText(separator);
                }
            }
        }
        // Spans are bound even for an empty or null list; only the positioning step below is
        // skipped then, so the TextView keeps what into() set.
        mSmartClickableSpan = builder.into(textView, mIsLongPressEnabled);

        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            final boolean finalNeedPureVertexName = true;
            // Declared long and cast back to int; the value 0 is the same as in the pure-vertex
            // path.
            final long maxLines = 0;
            final boolean finalFilterFavorite = false;
            final VertexWrapperEntity targetVertexWrapperEntity = null;
            // The clicked entity is null and both exclude flags are true here, telling
            // TextComposeHelper that neither a title nor children of a single vertex are being
            // shown.
            updateViewPosition(textView, layoutWidth, null, false, null, vertexWrapperEntityList,
                    true, true, finalNeedPureVertexName, finalFilterFavorite, targetVertexWrapperEntity,
                    separator, (int) maxLines, contentSize, descSize, false);
        }
    }

    /**
     * Copies every builder value. Context has no setter on the helper, so it can only be chosen
     * through the builder.
     */
    private ClickableSpanHelper(Builder builder) {
        mContext = builder.context;
        mTextView = builder.textView;
        mLayoutWidth = builder.layoutWidth;
        mVertexWrapperEntity = builder.vertexWrapperEntity;
        mExcludeSelf = builder.excludeSelf;
        mExcludeChildren = builder.excludeChildren;
        mView = builder.view;
        mNeedDelay = builder.needDelay;
        mNeedPureVertexName = builder.needPureVertexName;
        mFilterFavorite = builder.filterFavorite;
        mTargetVertexWrapperEntity = builder.targetVertexWrapperEntity;
        mMaxLines = builder.maxLines;
        mContentSize = builder.contentSize;
        mDescSize = builder.descSize;
        mIsDeleteHistory = builder.isDeleteHistory;
        mOnVertexSpanClickListener = builder.onVertexSpanClickListener;
        mIsLongPressEnabled = builder.isLongPressEnabled;
    }

    /**
     * The setters only change fields; text already on screen stays as it is until one of the
     * update methods runs again.
     */
    public ClickableSpanHelper setTextView(TextView textView) {
        mTextView = textView;
        return this;
    }

    public ClickableSpanHelper setLayoutWidth(int layoutWidth) {
        mLayoutWidth = layoutWidth;
        return this;
    }

    public ClickableSpanHelper setVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity) {
        mVertexWrapperEntity = vertexWrapperEntity;
        return this;
    }

    public ClickableSpanHelper setExcludeSelf(boolean excludeSelf) {
        mExcludeSelf = excludeSelf;
        return this;
    }

    public ClickableSpanHelper setExcludeChildren(boolean excludeChildren) {
        mExcludeChildren = excludeChildren;
        return this;
    }

    public ClickableSpanHelper setView(View view) {
        mView = view;
        return this;
    }

    public ClickableSpanHelper setNeedDelay(boolean needDelay) {
        mNeedDelay = needDelay;
        return this;
    }

    public ClickableSpanHelper setNeedPureVertexName(boolean needPureVertexName) {
        mNeedPureVertexName = needPureVertexName;
        return this;
    }

    public ClickableSpanHelper setFilterFavorite(boolean filterFavorite) {
        mFilterFavorite = filterFavorite;
        return this;
    }

    public ClickableSpanHelper setTargetVertexWrapperEntity(VertexWrapperEntity targetVertexWrapperEntity) {
        mTargetVertexWrapperEntity = targetVertexWrapperEntity;
        return this;
    }

    public ClickableSpanHelper setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        return this;
    }

    public ClickableSpanHelper setContentSize(int contentSize) {
        mContentSize = contentSize;
        return this;
    }

    public ClickableSpanHelper setDescSize(int descSize) {
        mDescSize = descSize;
        return this;
    }

    public ClickableSpanHelper setIsDeleteHistory(boolean isDeleteHistory) {
        mIsDeleteHistory = isDeleteHistory;
        return this;
    }

    public ClickableSpanHelper setOnVertexSpanClickListener(OnVertexSpanClickListener onVertexSpanClickListener) {
        mOnVertexSpanClickListener = onVertexSpanClickListener;
        return this;
    }

    public ClickableSpanHelper setIsLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
        return this;
    }

    /**
     * Runs the full title-and-children rendering with the current field values, including the
     * optional companion view and its positioning.
     */
    public void updateClickableSpanToTextView() {
        updateClickableSpanToTextView(
                mContext,
                mTextView,
                mLayoutWidth,
                mVertexWrapperEntity,
                mExcludeSelf,
                mExcludeChildren,
                mView,
                mNeedDelay,
                mNeedPureVertexName,
                mFilterFavorite,
                mTargetVertexWrapperEntity,
                mMaxLines,
                mContentSize,
                mDescSize,
                mIsDeleteHistory,
                mOnVertexSpanClickListener);
    }

    /**
     * Renders the row from the parent list of the given entity. It ignores mVertexWrapperEntity,
     * the exclude flags, the companion view and maxLines, and uses only the text view, width,
     * sizes and listener.
     */
    public void updateClickableSpanToTextViewForList(VertexWrapperEntity clickedVertexWrapperEntity) {
        List<VertexWrapperEntity> vertexWrapperEntityList = VertexWrapperHelper.getParentList(clickedVertexWrapperEntity);
        updateClickableSpanToTextViewForList(
                mContext,
                mTextView,
                mLayoutWidth,
                vertexWrapperEntityList,
                mContentSize,
                mDescSize,
                mOnVertexSpanClickListener);
    }

    /**
     * Uses the stored title and target entities with the fixed pure-vertex preset; exclusions,
     * view, delay, favourites and maxLines set on this helper are ignored.
     */
    public void updateClickableSpanToTextViewForPureVertex() {
        updateClickableSpanToTextViewForPureVertex(
                mContext,
                mTextView,
                mLayoutWidth,
                mVertexWrapperEntity,
                mTargetVertexWrapperEntity,
                mContentSize,
                mDescSize,
                mOnVertexSpanClickListener);
    }

    /**
     * The defaults are false, 0 or null, except isLongPressEnabled, which starts true and is
     * public, so it can also be set directly. Each build call creates a new helper from the
     * current values, so one builder can produce several helpers.
     */
    public static class Builder {
        private Context context;
        private TextView textView;
        private int layoutWidth;
        private VertexWrapperEntity vertexWrapperEntity;
        private boolean excludeSelf;
        private boolean excludeChildren;
        private View view;
        private boolean needDelay;
        private boolean needPureVertexName;
        private boolean filterFavorite;
        private VertexWrapperEntity targetVertexWrapperEntity;
        private int maxLines;
        private int contentSize;
        private int descSize;
        private boolean isDeleteHistory;
        private OnVertexSpanClickListener onVertexSpanClickListener;
        public boolean isLongPressEnabled = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public Builder setLayoutWidth(int layoutWidth) {
            this.layoutWidth = layoutWidth;
            return this;
        }

        public Builder setVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity) {
            this.vertexWrapperEntity = vertexWrapperEntity;
            return this;
        }

        public Builder setExcludeSelf(boolean excludeSelf) {
            this.excludeSelf = excludeSelf;
            return this;
        }

        public Builder setExcludeChildren(boolean excludeChildren) {
            this.excludeChildren = excludeChildren;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setNeedDelay(boolean needDelay) {
            this.needDelay = needDelay;
            return this;
        }

        public Builder setNeedPureVertexName(boolean needPureVertexName) {
            this.needPureVertexName = needPureVertexName;
            return this;
        }

        public Builder setFilterFavorite(boolean filterFavorite) {
            this.filterFavorite = filterFavorite;
            return this;
        }

        public Builder setTargetVertexWrapperEntity(VertexWrapperEntity targetVertexWrapperEntity) {
            this.targetVertexWrapperEntity = targetVertexWrapperEntity;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDescSize(int descSize) {
            this.descSize = descSize;
            return this;
        }

        public Builder setIsDeleteHistory(boolean isDeleteHistory) {
            this.isDeleteHistory = isDeleteHistory;
            return this;
        }

        public Builder setOnVertexSpanClickListener(OnVertexSpanClickListener onVertexSpanClickListener) {
            this.onVertexSpanClickListener = onVertexSpanClickListener;
            return this;
        }

        public Builder setLongPressEnabled(boolean isLongPressEnabled) {
            this.isLongPressEnabled = isLongPressEnabled;
            return this;
        }

        public ClickableSpanHelper build() {
            return new ClickableSpanHelper(this);
        }
    }

    /**
     * The second argument of both callbacks receives the parent given at span creation: null for
     * titles, the title copy for children, and the child for subitems. Only the long-click
     * callback also receives the click area and the title and subitem flags.
     */
    public interface OnVertexSpanClickListener {
        void onSpanClick(VertexWrapperEntity clickedVertexWrapperEntity,
                         VertexWrapperEntity target,
                         Spannable buffer);

        void onSpanLongClick(VertexWrapperEntity clickedVertexWrapperEntity,
                             VertexWrapperEntity target,
                             Spannable buffer,
                             AwesomeClickSpan.LongClickArea clickArea,
                             boolean isTitle,
                             boolean isSubitem
        );
    }
}
