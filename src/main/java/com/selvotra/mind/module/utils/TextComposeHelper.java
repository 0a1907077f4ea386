/*
 * Fits a run of vertex names, optional donor descriptions and bracketed subitem lists into a
 * TextView's width and line limit, then styles each piece with a rounded background span. The
 * public entry point works in two phases. First it walks the vertex list, finds each piece in the
 * target text and lets updateBackgroundSpanString and adjustToFitWidth measure it with the
 * TextView's paint. As they go, they record used width per line index and append the text,
 * separators, line-break markers and a trailing ellipsis to a plain StringBuilder mirror. Second,
 * generateBackgroundSpanStringInternal copies the breaks and the ellipsis from the mirror into the
 * target builder, maps every segment back to a parent vertex or subitem and attaches spans. The
 * paint text size is shared state: callers set it before each measurement and restore it at the
 * end.
 */
package com.selvotra.mind.module.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.ArraySet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.textview.clickable.AwesomeLinkMovementMethod;
import com.selvotra.awesome.view.widget.textview.clickable.RoundedBackgroundSpan;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.IntegerUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import app.util2.TimingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解决紧密排列的文本位置偏差的问题
 */
public class TextComposeHelper {

    private static final String TAG = TextComposeHelper.class.getSimpleName();

    /**
     * Ellipsis glyph appended to the mirror when content overflows the last allowed line; its last
     * position in the mirror later becomes the truncation point of the target builder.
     */
    public static final String COMPACT_END_STR = "⋯";
    // 以省略符结束排版
    public static final int FINISH_BY_COMPACT = -1;
    /**
     * Line-break marker written into the mirror and later inserted into the target builder; split
     * and replaceAll treat it as a regular expression.
     */
    public static final String SEPARATOR_NEW_LINE = ClickableSpanHelper.SEPARATOR_NEW_LINE;
    /* 用于测量单个字的宽度 */
    public static final String SINGLE_WORD_FOR_MEASURE = AppResUtils.getString(R.string.single_word_for_measure);
    // 估算单元格数量的放大系数
    public static final float CELL_COUNT_EVALUATE_FACTOR = 1.5f;
    public static int LAYOUT_WIDTH_DELTA = 0;

    /**
     * The cast holds because SpannableStringBuilder.subSequence returns a SpannableStringBuilder;
     * callers only append the result to the plain mirror, so only its characters matter there.
     */
    private static SpannableStringBuilder getSubStr(SpannableStringBuilder builder, int begin, int end) {
        CharSequence charSequence = builder.subSequence(begin, end);
        Log.v(TAG, "getSubStr: charSequence=" + charSequence + " begin=" + begin + " end=" + end);
        return (SpannableStringBuilder) charSequence;
    }

    /**
     * Measures the plain characters with whatever text size the paint currently has, rounded to
     * the nearest pixel; spans are ignored because the text is converted to a String first.
     */
    private static int calcWidth(TextView tv, CharSequence charSequence) {
        int textWidth = Math.round(tv.getPaint().measureText(charSequence.toString()));
        Log.v(TAG, "calcWidth: 11 charSequence=" + charSequence + " textWidth=" + textWidth);
        return textWidth;
    }

    /**
     * The third argument is used as a paint text size, not as a width: the size is swapped in for
     * one measurement and the previous size is put back, so later measurements are unaffected.
     */
    private static int calcWidthForSpecialChar(TextView tv, CharSequence charSequence, float extWidth) {
        float oldTextSize = tv.getPaint().getTextSize();
        tv.getPaint().setTextSize(extWidth);
        int textWidth = Math.round(tv.getPaint().measureText(charSequence.toString()));
        tv.getPaint().setTextSize(oldTextSize);
        Log.v(TAG, "calcWidthForSpecialChar: 11 charSequence=" + charSequence + " textWidth=" + textWidth);
        return textWidth;
    }

    /**
     * Width of builder[beginIndex, endIndex) plus rightPadding slots of 3dp each. Example: text
     * measuring 40.4px at a density where 3dp is 6px, with padding 2, gives round(40.4 + 12) = 52.
     */
    private static int calcWidth(TextView tv, SpannableStringBuilder builder,
                                 int beginIndex, int endIndex, int rightPadding) {
        CharSequence charSequence = builder.subSequence(beginIndex, endIndex);
        // A token that is only a round bracket is charged no padding, so brackets pack tightly
        // against the names around them.
        if (charSequence.toString().equals(ClickableSpanHelper.SEPARATOR_LEFT_ROUND_BRACKET) ||
                charSequence.toString().equals(ClickableSpanHelper.SEPARATOR_RIGHT_ROUND_BRACKET)) {
            rightPadding = 0;
        }
        float textWidth = tv.getPaint().measureText(charSequence.toString());
        int totalWidth = Math.round(textWidth + DensityUtils.dp2px(AwesomeUtils.getApp(), 3) * rightPadding);
        Log.v(TAG, "calcWidth: 00 charSequence=" + charSequence +
                " textWidth=" + textWidth + " totalWidth=" + totalWidth + " paddingCount=" + rightPadding);
        return totalWidth;
    }

    /**
     * Emits at most one line-break marker per line index; the set keeps two breaks requested after
     * the same line, for example one from a wrapped token and one from a wrapped separator, from
     * producing an empty line.
     */
    private static void updateNewLine(StringBuilder sb, ArraySet<Integer> indexHandleSet, int line) {
        Log.v(TAG, "updateNewLine: 00 newLineSet=" + indexHandleSet + " beginLineIndex=" + line);
        if (!indexHandleSet.contains(line)) {
            indexHandleSet.add(line);
            sb.append(SEPARATOR_NEW_LINE);
        }
        Log.v(TAG, "updateNewLine: 11 newLineSet=" + indexHandleSet + " beginLineIndex=" + line);
    }

    /**
     * 简单粗暴的循环查找合适的index
     */
    private static int adjustToFitWidth(StringBuilder sb, TextView tv, SpannableStringBuilder targetSB,
                                        int size, SparseArray<Integer> totalWidthArr, ArraySet<Integer> newLineSet,
                                        int layoutWidth, int beginLineIndex, int beginTokenIndex,
                                        int i, int begin, int end,
                                        String spliteStr, boolean needDot, boolean bold,
                                        int cellWidth, float itemTextSize, int maxLine) {
        // 本行总宽度（包含间距）
        int currentTotalLineWidth = IntegerUtils.getValue(totalWidthArr.get(beginLineIndex));
        // Splits a token that does not fit on the current line. It finds the longest prefix that
        // fits, appends it and breaks the line, then places the rest on the next line or recurses
        // with that line as the new start. It returns the line where the next token starts, or
        // FINISH_BY_COMPACT once the ellipsis was written on the last line.
        Log.i(TAG, "adjustToFitWidth: 00 currentTotalLineWidth=" + currentTotalLineWidth + " line=" + beginLineIndex);
        // Two padding slots are reserved. Example: layoutWidth 600, 3dp = 6px, 300px already used
        // and a cell of 40px gives ceil((600 - 12 - 300) / 40) = ceil(7.2) = 8 cells.
        int rightPadding = 2;
        int count = (int) Math.ceil((layoutWidth - (DensityUtils.dp2px(AwesomeUtils.getApp(), 3) * rightPadding) -
                currentTotalLineWidth) * 1.0f / cellWidth);
        Log.v(TAG, "adjustToFitWidth: 00 layoutWidth=" + layoutWidth + " cellWidth=" + cellWidth + " cellCount=" + count);
        // The cell estimate is enlarged by 1.5 so the downward search below usually starts at or
        // past the real fit point. With begin 10 and count 8 this gives 22, then it is clipped to
        // end.
        int newEnd = (int) Math.ceil(begin + count * CELL_COUNT_EVALUATE_FACTOR);
        Log.v(TAG, "adjustToFitWidth: 00 newEnd=" + newEnd + " end=" + end);
        newEnd = Math.min(newEnd, end);
        int ellipsisWidth = 0;
        int actualLayoutWidth = layoutWidth;
        // On the last allowed line the final item is first tried whole. If it fits, it is appended
        // without an ellipsis and the line index is returned unchanged; otherwise the ellipsis
        // width is reserved so any cut can still show it.
        if (beginLineIndex == maxLine - 1) {
            if (i == size - 1) {
                int remainder = calcWidth(tv, targetSB, begin, end, 2);
                Log.i(TAG, "adjustToFitWidth: 00 remainderTotalWidth=" + remainder + " begin=" + begin + " end=" + end);
                if (remainder + currentTotalLineWidth <= layoutWidth) {
                    totalWidthArr.put(beginLineIndex, currentTotalLineWidth + remainder);
                    CharSequence charSequence = getSubStr(targetSB, begin, end);
                    sb.append(charSequence);
                    return beginLineIndex;
                }
            }
            ellipsisWidth = calcWidth(tv, COMPACT_END_STR);
            actualLayoutWidth = layoutWidth - ellipsisWidth;
        }
        Log.i(TAG, "adjustToFitWidth: 00 actualLayoutWidth=" + actualLayoutWidth +
                " beginLineIndex=" + beginLineIndex + " maxLines=" + maxLine);
        // 找不到合适位置时沿用起始位置
        int tempIndex = beginTokenIndex;
        // Counts down from newEnd - 1 and appends the first prefix [begin, n) whose padded width
        // fits the remaining room. n never reaches begin, so an empty prefix is never appended. If
        // nothing fits, tempIndex keeps beginTokenIndex and the whole token moves on.
        for (int n = newEnd - 1; n > begin; n--) {
            int sum = currentTotalLineWidth + calcWidth(tv, targetSB, begin, n, 2);
            if (sum <= actualLayoutWidth) {
                currentTotalLineWidth = sum;
                totalWidthArr.put(beginLineIndex, currentTotalLineWidth);
                CharSequence charSequence = getSubStr(targetSB, begin, n);
                sb.append(charSequence);
                tempIndex = n;
                break;
            }
        }
        Log.i(TAG, "adjustToFitWidth: 11 endIndex=" + tempIndex + " begin=" + begin + " end=" + end);
        // Text remains after the prefix. On the last line the ellipsis closes the layout and the
        // caller's loops stop on FINISH_BY_COMPACT. On any other line a break is emitted after the
        // current line.
        boolean adjustNextLine = tempIndex < end;
        if (adjustNextLine) {
            // 换行
            if (beginLineIndex == maxLine - 1) {
                totalWidthArr.put(beginLineIndex, currentTotalLineWidth + ellipsisWidth);
                sb.append(COMPACT_END_STR);
                return FINISH_BY_COMPACT;
            } else {
                updateNewLine(sb, newLineSet, beginLineIndex);
            }
        }
        // The remainder now belongs to the next line, whose stored width is read back because
        // separators or earlier tokens may already have been placed there.
        beginLineIndex = beginLineIndex + 1;
        currentTotalLineWidth = IntegerUtils.getValue(totalWidthArr.get(beginLineIndex));
        Log.v(TAG, "adjustToFitWidth: 11 nextTotalLineWidth=" + currentTotalLineWidth + " line=" + beginLineIndex);
        /* 此处可做新行预判，如果不满足，继续下一行处理 */
        actualLayoutWidth = layoutWidth;
        // When the next line is the last allowed one, the ellipsis width is held back from its
        // room as well.
        if (beginLineIndex == maxLine - 1) {
            ellipsisWidth = calcWidth(tv, COMPACT_END_STR);
            actualLayoutWidth = layoutWidth - ellipsisWidth;
        }
        Log.i(TAG, "adjustToFitWidth: 11 nextLineActualLayoutWidth=" + actualLayoutWidth +
                " (beginLineIndex + 1)=" + beginLineIndex + " maxLines=" + maxLine);
        // Tries the whole remainder [tempIndex, end) on the next line. If it does not fit, the
        // method recurses with that line as the start and tempIndex as the new begin, so every
        // call consumes a prefix or moves one line down until the last line forces the ellipsis.
        int sum = currentTotalLineWidth + calcWidth(tv, targetSB, tempIndex, end, 2);
        if (sum <= actualLayoutWidth) {
            currentTotalLineWidth = sum;
            totalWidthArr.put(beginLineIndex, currentTotalLineWidth);
            CharSequence charSequence = getSubStr(targetSB, tempIndex, end);
            sb.append(charSequence);
            // The separator follows a token when the caller asked for one and either the token is
            // part of a subitem list (bold is passed true there) or it is not the last item of the
            // list.
            if (needDot && (bold || i != size - 1)) {
                int dotWidth = calcWidthForSpecialChar(tv, spliteStr, itemTextSize);
                int tempWidth = sum + dotWidth;
                if (tempWidth <= actualLayoutWidth) {
                    currentTotalLineWidth = tempWidth;
                    totalWidthArr.put(beginLineIndex, currentTotalLineWidth);
                    sb.append(spliteStr);
                    // On the last line, when the room left after the separator is no more than the
                    // ellipsis width, the ellipsis is written at once so nothing further is laid
                    // out.
                    if (beginLineIndex == maxLine - 1 && actualLayoutWidth - tempWidth <= ellipsisWidth) {
                        currentTotalLineWidth += ellipsisWidth;
                        totalWidthArr.put(beginLineIndex, currentTotalLineWidth);
                        sb.append(COMPACT_END_STR);
                        return FINISH_BY_COMPACT;
                    }
                } else {
                    // The separator does not fit after the token. On the last line the ellipsis
                    // replaces it. Otherwise the separator is moved to the start of the following
                    // line, but only if it fits there; if it does not, it is dropped and the line
                    // index stays.
                    if (beginLineIndex == maxLine - 1) {
                        currentTotalLineWidth = sum + ellipsisWidth;
                        totalWidthArr.put(beginLineIndex, currentTotalLineWidth);
                        sb.append(COMPACT_END_STR);
                        return FINISH_BY_COMPACT;
                    }
                    // 换两行（相对起始行）
                    int nextTwoLine = beginLineIndex + 1;
                    currentTotalLineWidth = IntegerUtils.getValue(totalWidthArr.get(nextTwoLine));
                    Log.v(TAG, "adjustToFitWidth: 11 nextTwoTotalLineWidth=" + currentTotalLineWidth + " line=" + nextTwoLine);
                    sum = currentTotalLineWidth + dotWidth;
                    if (sum <= layoutWidth) {
                        currentTotalLineWidth = sum;
                        totalWidthArr.put(nextTwoLine, currentTotalLineWidth);
                        updateNewLine(sb, newLineSet, beginLineIndex);
                        beginLineIndex = nextTwoLine;
                        sb.append(spliteStr);
                    }
                }
            }
        } else {
            // 换行处理
            return adjustToFitWidth(sb, tv, targetSB, size, totalWidthArr, newLineSet, layoutWidth, beginLineIndex, tempIndex,
                    i, tempIndex, end, spliteStr, needDot, bold, cellWidth, itemTextSize, maxLine);
        }
        // Usually the line holding the remainder; it is one further when the separator had to be
        // wrapped onto its own line.
        return beginLineIndex;
    }

    /**
     * Places one token [begin, end) on the current line, appends it and any separator to the
     * mirror, and updates the per-line width map. A cell estimate decides the route: if the
     * estimated cell count reaches the token length, the exact padded width is checked; otherwise,
     * or when that check fails, adjustToFitWidth splits the token. It returns the line for the
     * next token or FINISH_BY_COMPACT. The caller must already have set the paint to the token's
     * text size.
     */
    private static int updateBackgroundSpanString(StringBuilder sb, TextView tv, SpannableStringBuilder targetSB,
                                                  int size, SparseArray<Integer> totalWidthArr, ArraySet<Integer> newLineSet, int layoutWidth, int line,
                                                  int i, int begin, int end,
                                                  String spliteStr, boolean needDot, boolean bold, float itemTextSize, int maxLine) {
        // Starts at the full width and is narrowed by the ellipsis width only when the current
        // line is the last allowed one.
        int actualLayoutWidth = layoutWidth;
        // 本行总宽度（包含间距）
        int currentTotalLineWidth = IntegerUtils.getValue(totalWidthArr.get(line));
        Log.i(TAG, "updateBackgroundSpanString: 00 sb=" + sb);
        Log.d(TAG, "updateBackgroundSpanString: 00 builder=" + targetSB);
        Log.v(TAG, "updateBackgroundSpanString: 00 currentTotalLineWidth=" + currentTotalLineWidth + " line=" + line);
        Log.w(TAG, "updateBackgroundSpanString: 00 lineWidthMap=" + totalWidthArr);
        // Width of one reference glyph at the current paint size, used as the cell unit for the
        // estimate and passed on to adjustToFitWidth.
        int cellWidth = calcWidth(tv, SINGLE_WORD_FOR_MEASURE);
        Log.e(TAG, "updateBackgroundSpanString: 00 begin=" + begin + " end=" + end);
        int rightPadding = 2;
        // Same estimate as in adjustToFitWidth: room left after two 3dp padding slots and the used
        // width, divided by the cell width and rounded up.
        int count = (int) Math.ceil((layoutWidth - (DensityUtils.dp2px(AwesomeUtils.getApp(), 3) * rightPadding) -
                currentTotalLineWidth) * 1.0f / cellWidth);
        Log.v(TAG, "updateBackgroundSpanString: 00 layoutWidth=" + layoutWidth + " cellWidth=" + cellWidth + " cellCount=" + count);
        // Example: 8 cells become ceil(12.0) = 12. A token of 10 characters then takes the
        // exact-measurement path, while one of 15 goes straight to splitting.
        count = (int) Math.ceil(count * CELL_COUNT_EVALUATE_FACTOR);
        Log.v(TAG, "updateBackgroundSpanString: 00 evaluateCellCount=" + count);
        // A token that looks short enough is still measured exactly, because the estimate is based
        // on a single reference glyph.
        if (count >= end - begin) {
            // 需要进一步精确计算
            int ellipsisWidth = 0;
            if (line == maxLine - 1) {
                ellipsisWidth = calcWidth(tv, COMPACT_END_STR);
                actualLayoutWidth = layoutWidth - ellipsisWidth;
            }
            Log.i(TAG, "updateBackgroundSpanString: 00 actualLayoutWidth=" + actualLayoutWidth + " beginLineIndex=" + line + " maxLines=" + maxLine);
            // Padded width of the whole token. If it fits, the token stays on this line in one
            // piece.
            int sum = currentTotalLineWidth + calcWidth(tv, targetSB, begin, end, rightPadding);
            if (sum <= actualLayoutWidth) {
                currentTotalLineWidth = sum;
                totalWidthArr.put(line, currentTotalLineWidth);
                CharSequence charSequence = getSubStr(targetSB, begin, end);
                sb.append(charSequence);
                // Separator handling mirrors adjustToFitWidth. It is measured at the item text
                // size and added only if it still fits, and on the last line it may trigger the
                // ellipsis.
                if (needDot && (bold || i != size - 1)) {
                    int softWidth = calcWidthForSpecialChar(tv, spliteStr, itemTextSize);
                    int tempWidth = currentTotalLineWidth + softWidth;
                    if (tempWidth <= actualLayoutWidth) {
                        currentTotalLineWidth = tempWidth;
                        totalWidthArr.put(line, currentTotalLineWidth);
                        sb.append(spliteStr);
                        // The separator filled the last line so tightly that no more than the
                        // ellipsis width is left, so the layout ends here with the ellipsis.
                        if (line == maxLine - 1 && actualLayoutWidth - tempWidth <= ellipsisWidth) {
                            currentTotalLineWidth += ellipsisWidth;
                            totalWidthArr.put(line, currentTotalLineWidth);
                            sb.append(COMPACT_END_STR);
                            return FINISH_BY_COMPACT;
                        }
                    } else {
                        // The separator alone overflows the last line, so the ellipsis takes its
                        // place and layout stops.
                        if (line == maxLine - 1) {
                            currentTotalLineWidth = sum + ellipsisWidth;
                            totalWidthArr.put(line, currentTotalLineWidth);
                            sb.append(COMPACT_END_STR);
                            return FINISH_BY_COMPACT;
                        }
                        /* 精确格式 */
                        int nextLine = line + 1;
                        // The separator is moved to the next line. The break marker and the line
                        // change happen only when it fits there; otherwise the separator is
                        // omitted and the line index stays.
                        currentTotalLineWidth = IntegerUtils.getValue(totalWidthArr.get(nextLine));
                        Log.i(TAG, "updateBackgroundSpanString: 00 nextTotalLineWidth=" + currentTotalLineWidth + " line=" + nextLine);
                        sum = currentTotalLineWidth + softWidth;
                        if (sum <= actualLayoutWidth) {
                            currentTotalLineWidth = sum;
                            totalWidthArr.put(nextLine, currentTotalLineWidth);
                            updateNewLine(sb, newLineSet, line);
                            line = nextLine;
                            sb.append(spliteStr);
                        }
                    }
                }
            } else {
                // The exact width exceeds the room, so the token is split across lines.
                line = adjustToFitWidth(sb, tv, targetSB, size, totalWidthArr, newLineSet, layoutWidth, line, begin, i,
                        begin, end, spliteStr, needDot, bold, cellWidth, itemTextSize, maxLine);
            }
        } else {
            // The estimate already shows the token is longer than the remaining room, so the exact
            // whole-token check is skipped.
            line = adjustToFitWidth(sb, tv, targetSB, size, totalWidthArr, newLineSet, layoutWidth, line, begin, i,
                    begin, end, spliteStr, needDot, bold, cellWidth, itemTextSize, maxLine);
        }
        return line;
    }

    /**
     * 生成带圆角背景的富文本
     */
    public static SpannableStringBuilder generateBackgroundSpanString(TextView tv, int layoutWidth,
                                                                      SpannableStringBuilder targetSB, VertexWrapperEntity parentVertexWrapperEntity,
                                                                      List<VertexWrapperEntity> vertexList, boolean alwaysShow, boolean bold, boolean hideSubItem,
                                                                      boolean handleVertexName, VertexWrapperEntity targetVertexWrapperEntity, String splitStr,
                                                                      int maxLines, int vertexTextSize, int donorTextSize, boolean openWithSubItem) {
        // Timing is keyed by the target text; the same key is stopped again after each phase to
        // log elapsed time.
        TimingUtils.start(targetSB.toString());
        // Mirror of the target text in layout order. It holds the same characters plus line-break
        // markers, separators and possibly one ellipsis, and the second phase reads breaks and the
        // truncation point from it.
        StringBuilder sb = new StringBuilder();
        // key=line, value = width_line
        SparseArray<Integer> totalWidthArr = new SparseArray<>();
        // Line indices after which a break marker was already emitted; shared by every placement
        // call of this layout.
        ArraySet<Integer> newLineSet = new ArraySet<>();
        Log.i(TAG, "generateBackgroundSpanString: maxWidth=" + layoutWidth);
        // Line on which the next token starts; set to FINISH_BY_COMPACT once the ellipsis ends the
        // layout.
        int beginLineIndex = 0;
        // 索引index（必须找到NAME精确的Index）
        int fromIndex = 0;
        // Each vertex contributes its name, an optional donor description and an optional
        // bracketed subitem list, laid out in that order. Names are searched from the start of the
        // target, so a repeated name resolves to its first occurrence; subitems and their
        // descriptions are searched from the fromIndex cursor.
        for (int i = 0; i < vertexList.size(); i++) {
            VertexWrapperEntity vertexWrapperEntity = vertexList.get(i);
            if (vertexWrapperEntity == null) {
                LogUtils.vTag(TAG, "generateBackgroundSpanString: parentVertexWrapperEntity=" + parentVertexWrapperEntity);
            }
            // The displayed name depends on the hide and handle flags, so the search text matches
            // what was written into the target.
            String vertexWrapperEntityName = VertexWrapperHelper.getVertexName(vertexWrapperEntity, hideSubItem, handleVertexName);
            StringBuilder vertexNameSB = new StringBuilder(vertexWrapperEntityName);
            // Without alwaysShow, the first vertex is shown bare, with no donor description and no
            // subitems.
            boolean ignoreFirst = !alwaysShow && i == 0;
            String donorDesc = null;
            boolean needShowDonorDesc = false;
            if (!ignoreFirst) {
                // A donor description is wanted when the helper reports that the vertex has a
                // parent other than the given parent vertex.
                needShowDonorDesc = VertexWrapperHelper.checkHasForeignParent(vertexWrapperEntity, parentVertexWrapperEntity);
                // Debug builds force the donor description on for two fixed names, so the layout
                // can be exercised without real data.
                if (CommonConstants.DEBUG) {
                    if (vertexWrapperEntity.name.equals("臭猪2") || vertexWrapperEntity.name.equals("省份41")) {
                        needShowDonorDesc = true;
                    }
                }
                // 需要显示捐赠者
                if (needShowDonorDesc) {
                    // A donor-described name appears quoted in the target, so the quotes are added
                    // to the search text to match it.
                    vertexNameSB.insert(0, ClickableSpanHelper.SEPARATOR_OPEN_QUOTE);
                    vertexNameSB.append(ClickableSpanHelper.SEPARATOR_CLOSE_QUOTE);
                    Log.w(TAG, "generateBackgroundSpanString: targetSB=" + vertexNameSB);
                    // Without a creator there is no description. Otherwise the creator id is
                    // looked up in the address book, and a non-blank name is formatted into the
                    // donor description resource.
                    if (StringUtils.isBlank(vertexWrapperEntity.creator)) {
                        LogUtils.iTag(TAG, "generateBackgroundSpanString: vertexWrapperEntity=" + vertexWrapperEntity);
                    } else {
                        String remark = AddressBookManager.getInstance().getAddressBookNameById(vertexWrapperEntity.creator);
                        LogUtils.dTag(TAG, "generateBackgroundSpanString: remark=" + remark +
                                " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                        // 调试使用
                        if (CommonConstants.DEBUG) {
                            if (vertexWrapperEntity.name.equals("臭猪2")) {
                                remark = "黄教主";
                            } else if (vertexWrapperEntity.name.equals("省份41")) {
                                remark = "狗不理";
                            }
                        }
                        if (!StringUtils.isBlank(remark)) {
                            donorDesc = String.format(AppResUtils.getString(R.string.tips_donor_desc), remark);
                            LogUtils.wTag(TAG, "generateBackgroundSpanString: donorDesc=" + donorDesc);
                        }
                    }
                }
            }
            // Subitem ids come from the helper; they are cleared below when the first vertex is
            // hidden or subitems are hidden.
            List<String> vertexSubItemIdList = VertexWrapperHelper.getActualSubitemList(vertexWrapperEntity);
            Log.v(TAG, "generateBackgroundSpanString: vertexWrapperEntity.id=" + vertexWrapperEntity.id +
                    " vertexWrapperEntity.name=" + vertexWrapperEntity.name + " subitemList=" + vertexSubItemIdList);
            if (ignoreFirst || hideSubItem) {
                // 完全不显示子项
                vertexSubItemIdList = new ArrayList<>(0);
            }

            // A name that cannot be found is not laid out, but its donor description and subitems
            // are still processed.
            int begin = targetSB.toString().indexOf(vertexNameSB.toString());
            if (begin >= 0) {
                int end = begin + (vertexNameSB.length());
                Log.i(TAG, "generateBackgroundSpanString: begin=" + begin + " end=" + end);
                Log.e(TAG, "generateBackgroundSpanString: 00 currentLineIndex=" + beginLineIndex);
                // A separator follows the name only when nothing else of this vertex comes after
                // it, that is no subitems and no donor description.
                boolean needDot = ObjectUtils.isEmpty(vertexSubItemIdList) && StringUtils.isBlank(donorDesc);
                float itemTextSize = vertexTextSize;
                // Measurement reads the TextView's paint, so the text size must match the name
                // before placement starts.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
                beginLineIndex = updateBackgroundSpanString(sb, tv, targetSB, vertexList.size(), totalWidthArr, newLineSet, layoutWidth,
                        beginLineIndex, i, begin, end, splitStr, needDot, false, itemTextSize, maxLines);
                // The ellipsis was written, so no further vertex is laid out.
                if (beginLineIndex == FINISH_BY_COMPACT) {
                    break;
                }
            }
            // The donor description is measured at donorTextSize. Its separator depends only on
            // whether subitems follow, and the separator itself is measured at the vertex size.
            if (needShowDonorDesc && !StringUtils.isBlank(donorDesc)) {
                begin = targetSB.toString().indexOf(donorDesc);
                if (begin >= 0) {
                    int end = begin + (donorDesc.length());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, donorTextSize);
                    beginLineIndex = updateBackgroundSpanString(sb, tv, targetSB, vertexList.size(), totalWidthArr, newLineSet, layoutWidth,
                            beginLineIndex, i, begin, end, splitStr, ObjectUtils.isEmpty(vertexSubItemIdList), false, vertexTextSize, maxLines);
                    if (beginLineIndex == FINISH_BY_COMPACT) {
                        break;
                    }
                }
            }
            // The subitem list becomes a token list framed by the left and right bracket. Example:
            // ids [a, b] give the tokens "(", a, b, ")".
            if (!hideSubItem && ObjectUtils.isNotEmpty(vertexSubItemIdList)) {
                List<String> subitemNameList = new ArrayList<>(vertexSubItemIdList.size() + 2);
                subitemNameList.add(ClickableSpanHelper.SEPARATOR_LEFT_ROUND_BRACKET);
                Stream.of(vertexSubItemIdList).forEach(
                        subitemId -> {
                            // Subitem entities are resolved through the smart lookup with
                            // openWithSubItem; only their names are kept in this list.
                            String subitemName = VertexWrapperHelper.getVertexWrapperEntitySmart(
                                    subitemId, openWithSubItem).name;
                            if (hideSubItem) {
                                subitemName = VertexWrapperHelper.getPureVertexName(subitemName, handleVertexName);
                            }
                            subitemNameList.add(subitemName);
                        }
                );
                subitemNameList.add(ClickableSpanHelper.SEPARATOR_RIGHT_ROUND_BRACKET);
                // Carries an ellipsis stop out of the inner loop so the outer vertex loop ends
                // too.
                boolean breakCurrentLoop = false;
                for (int m = 0; m < subitemNameList.size(); m++) {
                    String subitemName = subitemNameList.get(m);
                    StringBuilder s = new StringBuilder(subitemName);
                    Log.i(TAG, "generateBackgroundSpanString: m=" + m + " subitemNameList.size()=" + subitemNameList.size());
                    needShowDonorDesc = false;
                    donorDesc = null;
                    // Only real subitems, not the two bracket tokens, can carry a donor
                    // description; m - 1 maps back into the id list because the open bracket
                    // occupies index 0.
                    if (m > 0 && m < subitemNameList.size() - 1) {
                        VertexWrapperEntity subVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntitySmart(
                                vertexSubItemIdList.get(m - 1), openWithSubItem);
                        needShowDonorDesc = VertexWrapperHelper.checkHasForeignParent(subVertexWrapperEntity, vertexWrapperEntity);
                        LogUtils.vTag(TAG, "generateBackgroundSpanString: subitemEntity.name=" + subVertexWrapperEntity.name);
                        // 调试使用
                        if (CommonConstants.DEBUG) {
                            if (subVertexWrapperEntity.name.equals("臭猪2") || subVertexWrapperEntity.name.equals("省份41")) {
                                needShowDonorDesc = true;
                            }
                        }
                        if (needShowDonorDesc) {
                            s.insert(0, ClickableSpanHelper.SEPARATOR_OPEN_QUOTE);
                            s.append(ClickableSpanHelper.SEPARATOR_CLOSE_QUOTE);
                            // 获取捐赠人信息
                            if (StringUtils.isBlank(subVertexWrapperEntity.creator)) {
                                LogUtils.iTag(TAG, "generateBackgroundSpanString: subitemEntity=" + subVertexWrapperEntity);
                            } else {
                                String remark = AddressBookManager.getInstance().getAddressBookNameById(subVertexWrapperEntity.creator);
                                LogUtils.dTag(TAG, "generateBackgroundSpanString: remark=" + remark +
                                        " subitemEntity.creator=" + subVertexWrapperEntity.creator);
                                // 调试使用
                                if (CommonConstants.DEBUG) {
                                    if (subVertexWrapperEntity.name.equals("臭猪2")) {
                                        remark = "黄教主";
                                    } else if (subVertexWrapperEntity.name.equals("省份41")) {
                                        remark = "狗不理";
                                    }
                                }
                                if (!StringUtils.isBlank(remark)) {
                                    donorDesc = String.format(AppResUtils.getString(R.string.tips_donor_desc), remark);
                                    LogUtils.wTag(TAG, "generateBackgroundSpanString: subitemDonorDesc=" + donorDesc);
                                }
                            }
                        }
                    }
                    // Searching from the cursor keeps repeated subitem names in order; the cursor
                    // moves past each piece it looks up.
                    begin = targetSB.toString().indexOf(s.toString(), fromIndex);
                    fromIndex = begin + (s.length());
                    if (begin >= 0) {
                        int end = begin + (s.length());
                        Log.i(TAG, "generateBackgroundSpanString: xx begin=" + begin + " end=" + end);
                        Log.e(TAG, "generateBackgroundSpanString: xx currentLineIndex=" + beginLineIndex);
                        float itemTextSize = vertexTextSize;
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
                        // With the tokens "(", a, b, ")" (size 4), a separator follows a (m 1) and
                        // the closing bracket (m 3). None follows the open bracket (m 0), the last
                        // subitem b (m 2 = size - 2), or a subitem with a donor description, which
                        // goes after the description instead.
                        boolean needShowSpliteStr = m != 0 && m != subitemNameList.size() - 2 && StringUtils.isBlank(donorDesc);
                        beginLineIndex = updateBackgroundSpanString(sb, tv, targetSB, subitemNameList.size(), totalWidthArr, newLineSet, layoutWidth,
                                beginLineIndex, m, begin, end, splitStr, needShowSpliteStr, true, itemTextSize, maxLines);
                        // The ellipsis ended the layout inside the subitem list; both loops stop.
                        if (beginLineIndex == FINISH_BY_COMPACT) {
                            breakCurrentLoop = true;
                            break;
                        }
                    }
                    if (needShowDonorDesc && !StringUtils.isBlank(donorDesc)) {
                        // The subitem's donor description follows it in the target, so it is
                        // searched from the cursor just past the subitem.
                        begin = targetSB.toString().indexOf(donorDesc, fromIndex);
                        fromIndex = begin + (donorDesc.length());
                        if (begin >= 0) {
                            int end = begin + (donorDesc.length());
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, donorTextSize);
                            // Same separator rule as for the subitem itself, without the donor
                            // check, since the description is now the last piece of that subitem.
                            boolean needShowSpliteStr = m != 0 && m != subitemNameList.size() - 2;
                            beginLineIndex = updateBackgroundSpanString(sb, tv, targetSB, subitemNameList.size(), totalWidthArr, newLineSet, layoutWidth,
                                    beginLineIndex, m, begin, end, splitStr, needShowSpliteStr, true, vertexTextSize, maxLines);
                            if (beginLineIndex == FINISH_BY_COMPACT) {
                                breakCurrentLoop = true;
                                break;
                            }
                        }
                    }
                }
                if (breakCurrentLoop) {
                    break;
                }
            }
        }

        // 恢复默认字体大小
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vertexTextSize);

        // generateSpannableStringBuilder start
        long timeCost = TimingUtils.stop(targetSB.toString());
        Log.w(TAG, "generateBackgroundSpanString: 11 elapsedTime=" + (timeCost) / 1000000 + " target=" + targetSB);

        // Second phase. It uses the mirror to insert breaks and truncate the target, then attaches
        // spans; the target builder is changed in place and returned.
        generateBackgroundSpanStringInternal(tv, targetSB, vertexList, alwaysShow, bold, hideSubItem, handleVertexName,
                targetVertexWrapperEntity, splitStr, sb, maxLines, donorTextSize);

        timeCost = TimingUtils.stop(targetSB.toString());
        Log.w(TAG, "generateBackgroundSpanString: 22 elapsedTime=" + (timeCost) / 1000000 + " target=" + targetSB);
        // generateSpannableStringBuilder end

        return targetSB;
    }

    /**
     * Turns the laid-out text into styled spans. It copies line breaks and the ellipsis from the
     * mirror into the target, splits the result by the separator into segments and each segment by
     * break markers into lines. It then cuts lines at round brackets into pieces, each mapped to
     * the parent vertex or to a subitem. Every piece is found in the target from a moving cursor
     * and gets a RoundedBackgroundSpan carrying colors, icons, underline, strikethrough, quote
     * handling and search-match ranges. Donor descriptions and the ellipsis tail get their own
     * spans.
     */
    private static void generateBackgroundSpanStringInternal(TextView tv, SpannableStringBuilder targetSB,
                                                             List<VertexWrapperEntity> vertexList,
                                                             boolean alwaysShow, boolean bold, boolean hideSubItem,
                                                             boolean handleVertexName,
                                                             VertexWrapperEntity targetVertexWrapperEntity,
                                                             String splitStr, StringBuilder sb,
                                                             int maxLines, int donorTextSize) {
        /* update new_line */
        updateSpannableStringBuilderForNewLine(targetSB, sb);
        // 超出最大行数时替换为省略符
        int compactEndIndex = updateSpannableStringBuilderForCompact(targetSB, sb, maxLines);
        // Truncation can leave the target empty; there is nothing to style then.
        if (targetSB.length() <= 0) {
            return;
        }

        // First holds a resolved color, then a color resource id that the span factories resolve
        // themselves.
        int backgroundColor;
        // 圆角
        int roundCorner = (int) AppResUtils.getDimension(R.dimen.common_size_4);
        // One segment per separator; a segment holds a parent name, or a subitem, possibly with
        // brackets, a donor description and break markers.
        String[] splitArr = targetSB.toString().split(splitStr);
        // Position in vertexList of the parent that owns the current segment; it advances only
        // when a segment closes that vertex.
        int vertexEntityInnerIndex = 0;
        int totalSubitemSize = 0;
        // Segments taken by earlier vertices minus one per vertex, so i - vertexEntityInnerIndex -
        // subitemOffset gives a subitem's index. Example: segments "P(a", "b", "c)" are i 0 to 2
        // for vertex 0, so "b" gives 1 - 0 - 0 = 1. Afterwards the offset becomes 3 - 1 = 2, and
        // for "Q(x", "y" at i 3 and 4, "y" gives 4 - 1 - 2 = 1.
        int subitemOffset = 0;
        int totalLineIndexOffset = 0;
        // Cursor in the target text so each piece is matched after the previous one, even when
        // names repeat.
        int fromIndex = 0;
        // -1 means outside any bracket list; 0 means the current vertex's subitem list has been
        // opened.
        int subItemCount = -1;

        // 捐赠者描述的索引
        String regexStr = String.format("%s%s", ClickableSpanHelper.SEPARATOR_DONOR_DESC_PREFIX, "[a-zA-Z0-9|\\u4e00-\\u9fa5 _\\+\\-]+");
        // Ranges of donor descriptions in the whole target: the description prefix followed by
        // letters, digits, CJK characters, spaces and a few punctuation marks.
        List<Pair<Integer, Integer>> donorDescIndexPairList = getIndexPairList(targetSB.toString(), regexStr);
        /* 引号所在的索引 */
        Set<Integer> openQuoteSet = getQuoteIndexSet(targetSB);
        // Each segment is tied to vertexList[vertexEntityInnerIndex], so every segment must belong
        // to a vertex still in the list.
        for (int i = 0; i < splitArr.length; i++) {
            // Parent vertex of this segment; its subitem ids are used to resolve subitem pieces.
            VertexWrapperEntity actualVertexWrapperEntity = vertexList.get(vertexEntityInnerIndex);
            Log.i(TAG, "generateBackgroundSpanStringInternal: 22 split[i]=" + splitArr[i] + " i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " subitemIndex=" + subItemCount);
            List<String> vertexSubItemIdList = VertexWrapperHelper.getActualSubitemList(actualVertexWrapperEntity);
            Log.v(TAG, "generateBackgroundSpanStringInternal: 22 vertexWrapperEntity.id=" + actualVertexWrapperEntity.id +
                    " vertexWrapperEntity.name=" + actualVertexWrapperEntity.name + " vertexWrapperEntity.data=" +
                    actualVertexWrapperEntity.data + " subitemList=" + vertexSubItemIdList);
            List<Pair<Integer, Integer>> indexPairList = new ArrayList<>();
            // Search matches of the target vertex name inside this segment. The name is quoted so
            // it matches literally, and whole-word mode anchors it to the full segment, so only a
            // segment equal to the name counts.
            if (!hideSubItem && targetVertexWrapperEntity != null) {
                String sourceStr = splitArr[i];
                // 名称按原文匹配
                String targetWord = Pattern.quote(targetVertexWrapperEntity.name);
                if (targetVertexWrapperEntity.vertexExt.isWholeWord) {
                    targetWord = String.format("^%s$", targetWord);
                }
                // 需要获取完整的Index
                indexPairList = getIndexPairList(sourceStr, targetWord);
            }
            /* 已处理过的行，避免重复处理 */
            Set<Integer> indexHandleSet = new ArraySet<>(indexPairList.size());
            // Match ranges, in target-text positions, that ran past the end of an earlier piece
            // and still have to be applied to the following pieces.
            List<Pair<Integer, Integer>> actualIndexPairList = new ArrayList<>();
            String str = splitArr[i];
            // A segment that starts with a break yields an empty first line, and consecutive
            // breaks yield empty lines in between.
            String[] subStrArr = str.split(SEPARATOR_NEW_LINE);
            boolean subItemFlag = false;
            boolean isFirstNewLine = false;
            boolean isFirstSubitemHandled = false;
            for (int j = 0; j < subStrArr.length; j++) {
                str = subStrArr[j];
                Log.w(TAG, "generateBackgroundSpanStringInternal: 22 str=" + str + " j=" + j);
                if (j == 0 && StringUtils.isBlank(str)) {
                    isFirstNewLine = true;
                }
                // Empty lines carry no piece, but each break passed still increases the line
                // offset.
                if (StringUtils.isBlank(str)) {
                    if (j < subStrArr.length - 1) {
                        totalLineIndexOffset += 1;
                    }
                    continue;
                }
                /* 必须计算索引 */
                int beginIndex = -1;
                int endIndex = -1;
                // Brackets are looked for only when subitems are shown; otherwise every line is
                // one plain piece.
                if (!hideSubItem) {
                    beginIndex = str.indexOf(ClickableSpanHelper.SEPARATOR_LEFT_ROUND_BRACKET);
                    endIndex = str.indexOf(ClickableSpanHelper.SEPARATOR_RIGHT_ROUND_BRACKET);
                }
                List<String> spanStrList = new ArrayList<>();
                List<VertexWrapperEntity> actualVertexList = new ArrayList<>();
                // An open bracket starts the subitem list on this line. At index 0 the line begins
                // inside the list; later, a parent name precedes it.
                if (beginIndex >= 0) {
                    if (beginIndex == 0) {
                        // subitem 起始
                        if (endIndex == str.length() - 1) {
                            // 闭环
                            Log.v(TAG, "generateBackgroundSpanStringInternal: vv 00 i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " vertexWrapperEntity.name=" + actualVertexWrapperEntity.name);
                            // The whole list opens and closes on this line, so its single content
                            // piece maps to the first subitem and the vertex is finished.
                            spanStrList.add(str.substring(beginIndex + 1, endIndex));
                            subItemFlag = true;
                        } else {
                            // The list opens here and continues on later lines or segments, so the
                            // vertex stays open.
                            if (endIndex < 0) {
                                // 开始没有闭环(进入item)
                                spanStrList.add(str.substring(beginIndex + 1));
                            } else {
                                // 子项在本行闭合，其后仍有内容
                                spanStrList.add(str.substring(beginIndex + 1, endIndex));
                                // The list closes mid-line. The text after the bracket gets no
                                // entity below and is styled as the ellipsis tail.
                                spanStrList.add(str.substring(endIndex + 1));
                                subItemFlag = true;
                            }
                        }
                        // Marks the list as open. The first piece is the first subitem,
                        // represented by a new entity filled from the looked-up one and flagged as
                        // a subitem.
                        subItemCount = 0;
                        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(vertexSubItemIdList.get(0));
                        VertexWrapperEntity vertexWrapperEntity = new VertexWrapperEntity();
                        VertexWrapperHelper.shallowCopyVertexWrapperEntity(vertexWrapperEntity, wrapperEntity, false);
                        vertexWrapperEntity.vertexExt.isSubitemNow = true;
                        actualVertexList.add(vertexWrapperEntity);
                    } else {
                        // parent 起始
                        if (beginIndex == str.length() - 1) {
                            // Name followed by a bare open bracket at line end: only the parent
                            // name is styled, and its subitems start on later lines.
                            spanStrList.add(str.substring(0, beginIndex));
                            actualVertexList.add(actualVertexWrapperEntity);
                        } else {
                            // Parent, subitem and possibly trailing text share a line. Only parent
                            // and first subitem get entities, so a third piece is styled as the
                            // ellipsis tail.
                            if (endIndex >= 0) {
                                // 子项在本行闭合
                                Log.i(TAG, "generateBackgroundSpanStringInternal: vv 11 i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " vertexWrapperEntity.name=" + actualVertexWrapperEntity.name);
                                spanStrList.add(str.substring(0, beginIndex));
                                spanStrList.add(str.substring(beginIndex + 1, endIndex));
                                if (endIndex < str.length() - 1) {
                                    spanStrList.add(str.substring(endIndex + 1));
                                }
                                subItemFlag = true;
                            } else {
                                spanStrList.add(str.substring(0, beginIndex));
                                spanStrList.add(str.substring(beginIndex + 1));
                            }
                            actualVertexList.add(actualVertexWrapperEntity);
                            VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(vertexSubItemIdList.get(0));
                            VertexWrapperEntity vertexWrapperEntity = new VertexWrapperEntity();
                            VertexWrapperHelper.shallowCopyVertexWrapperEntity(vertexWrapperEntity, wrapperEntity, false);
                            vertexWrapperEntity.vertexExt.isSubitemNow = true;
                            actualVertexList.add(vertexWrapperEntity);
                        }
                        subItemCount = 0;
                    }
                } else {
                    // A closing bracket without an opening one ends a list begun in an earlier
                    // line or segment.
                    if (endIndex >= 0) {
                        Log.i(TAG, "generateBackgroundSpanStringInternal: xx str=" + str + " subitemIndex=" + subItemCount + " i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " totalSubitemOffset=" + totalSubitemSize);
                        Log.d(TAG, "generateBackgroundSpanStringInternal: vv 22 i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " vertexWrapperEntity.name=" + actualVertexWrapperEntity.name);
                        // The line is "name)": the name is the last subitem, resolved with the
                        // segment-offset formula. A line holding only the bracket gets no piece
                        // but still closes the vertex.
                        if (str.length() > 1 && endIndex == str.length() - 1) {
                            /* 有父项, id和name都有 */
                            spanStrList.add(str.substring(0, endIndex));
                            Log.v(TAG, "generateBackgroundSpanStringInternal: xx vertexWrapperEntity.id=" + actualVertexWrapperEntity.id +
                                    " vertexWrapperEntity.name=" + actualVertexWrapperEntity.name + " subitemList=" + vertexSubItemIdList);
                            Log.d(TAG, "generateBackgroundSpanStringInternal: xx subitemOffset=" + subitemOffset);
                            // Throws if the formula falls outside the id list, so segments and ids
                            // must stay in step with the first phase.
                            String subitemIdStr = vertexSubItemIdList.get(i - vertexEntityInnerIndex - subitemOffset);
                            Log.d(TAG, "generateBackgroundSpanStringInternal: xx subitemId=" + subitemIdStr);
                            VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(subitemIdStr);
                            VertexWrapperEntity vertexWrapperEntity = new VertexWrapperEntity();
                            VertexWrapperHelper.shallowCopyVertexWrapperEntity(vertexWrapperEntity, wrapperEntity, false);
                            vertexWrapperEntity.vertexExt.isSubitemNow = true;
                            actualVertexList.add(vertexWrapperEntity);
                        }
                        subItemFlag = true;
                    } else {
                        Log.i(TAG, "generateBackgroundSpanStringInternal: yy str=" + str + " subitemIndex=" + subItemCount + " i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " totalSubitemOffset=" + totalSubitemSize);
                        //仅subitem item或者parent item，需要注意计算subItemIndex(未开始 or 结束)
                        spanStrList.add(str);
                        if (subItemCount >= 0) {
                            // subItem item
                            Log.e(TAG, "generateBackgroundSpanStringInternal: yy subitemOffset=" + subitemOffset);
                            String subitemIdStr = vertexSubItemIdList.get(i - vertexEntityInnerIndex - subitemOffset);
                            Log.w(TAG, "generateBackgroundSpanStringInternal: yy subitemId=" + subitemIdStr);
                            VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(subitemIdStr);
                            VertexWrapperEntity vertexWrapperEntity = new VertexWrapperEntity();
                            VertexWrapperHelper.shallowCopyVertexWrapperEntity(vertexWrapperEntity, wrapperEntity, false);
                            vertexWrapperEntity.vertexExt.isSubitemNow = true;
                            actualVertexList.add(vertexWrapperEntity);
                        } else {
                            if (j == subStrArr.length - 1) {
                                // vertex item
                                Log.w(TAG, "generateBackgroundSpanStringInternal: vv 33 i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " vertexWrapperEntity.name=" + actualVertexWrapperEntity.name);
                                subItemFlag = true;
                            }
                            actualVertexList.add(actualVertexWrapperEntity);
                        }
                    }
                }
                // Pieces and entities are paired by position; a piece beyond the entity list is
                // treated as the ellipsis tail.
                for (int n = 0; n < spanStrList.size(); n++) {
                    str = spanStrList.get(n);
                    List<Pair<Integer, Integer>> tmpActualIndexPairList;
                    if (n < actualVertexList.size()) {
                        VertexWrapperEntity actualInnerVertexWrapperEntity = actualVertexList.get(n);
                        // Every piece is taken from the target text, so each piece's characters
                        // must appear after the cursor.
                        int originalBegin = targetSB.toString().indexOf(str, fromIndex);
                        Log.v(TAG, "generateBackgroundSpanStringInternal: 22 n=" + n + " actualVertexWrapperEntity.name=" +
                                actualInnerVertexWrapperEntity.name);
                        Log.v(TAG, "generateBackgroundSpanStringInternal: 22 fromIndex=" + fromIndex + " originalBegin=" + originalBegin + " subStrArr.length=" + subStrArr.length);
                        int end = originalBegin + str.length();
                        fromIndex = originalBegin + str.length();
                        Log.d(TAG, "generateBackgroundSpanStringInternal: 22 actualStr=" + str + " begin=" + originalBegin + " end=" + end +
                                " totalOffset=" + totalLineIndexOffset + " j=" + j);
                        backgroundColor = AppResUtils.getColor(R.color.common_transparent);
                        RoundedBackgroundSpan span = new RoundedBackgroundSpan(tv.getContext(), backgroundColor, roundCorner);
                        // Position of this entity among the parent's subitems; 0 marks the first
                        // subitem for the icon rule below.
                        int subitemPosition = VertexWrapperHelper.getTargetPosition(vertexSubItemIdList, actualInnerVertexWrapperEntity.id);
                        Log.i(TAG, "generateBackgroundSpanStringInternal: xx wrapperEntity.name=" + actualInnerVertexWrapperEntity.name +
                                " wrapperEntity.id=" + actualInnerVertexWrapperEntity.id + " subitemPosition=" + subitemPosition +
                                " isFirstSubitemHandled=" + isFirstSubitemHandled);
                        Log.v(TAG, "generateBackgroundSpanStringInternal: 22 actualStr=" + str + " begin=" + originalBegin + " end=" + end +
                                " totalOffset=" + totalLineIndexOffset + " j=" + j);
                        if (j == 0 || (isFirstNewLine && j == 1) || (j == 1 && subitemPosition == 0 && !isFirstSubitemHandled)) {
                            if (j == 0 && subitemPosition == 0) {
                                isFirstSubitemHandled = true;
                            }
                            if (!hideSubItem && !actualInnerVertexWrapperEntity.vertexExt.isTitleNow) {
                                // Icon over the piece's first character, using the icon font; it
                                // moves right by one below when that character is an open quote.
                                if (VertexWrapperHelper.checkIsNotExist(actualInnerVertexWrapperEntity)) {
                                    // 首先添加不存在图标
                                    span.mIconBeginIndex = originalBegin;
                                    span.mIconEndIndex = originalBegin + 1;
                                    span.mIconColorId = R.color.common_color_fill_02;
                                    span.mBgColor = AppResUtils.getColor(R.color.common_color_fill_00);
                                    span.mIconTypeface = FontUtils.getInstance().getTypefaceIconFont(tv.getContext());
                                }
                            }
                        }
                        // 统一换色
                        int textColorId;
                        // Base text color: darker for entities that have children, gray for
                        // leaves.
                        if (ObjectUtils.isNotEmpty(actualInnerVertexWrapperEntity.childIdList)) {
                            // 有子元素
                            textColorId = R.color.common_color_label_black;
                        } else {
                            textColorId = R.color.common_color_label_dark_gray;
                        }
                        // From here backgroundColor holds a resource id; debug builds tint
                        // backgrounds so span bounds are visible.
                        backgroundColor = R.color.common_transparent;
                        // 调试信息
                        if (CommonConstants.DEBUG) {
                            backgroundColor = R.color.orange;
                        }
                        span.mTextColor = AppResUtils.getColor(textColorId);
                        span.mBgColor = AppResUtils.getColor(backgroundColor);
                        // With subitems shown, state drives the style: placeholder color for
                        // missing entities, green for donors unless shown as a title, yellow
                        // background for highlights, underline for links, strikethrough for
                        // completed items.
                        if (!hideSubItem) {
                            // 通过颜色标识捐赠者
                            boolean isDonor = VertexWrapperHelper.checkIsDonor(actualInnerVertexWrapperEntity);
                            boolean isNotExist = VertexWrapperHelper.checkIsNotExist(actualInnerVertexWrapperEntity);
                            if (isNotExist) {
                                textColorId = R.color.common_color_label_placeholder;
                            } else if (isDonor) {
                                if (!actualInnerVertexWrapperEntity.vertexExt.isTitleNow) {
                                    textColorId = R.color.common_color_tint_green;
                                }
                            }
                            span.mTextColor = AppResUtils.getColor(textColorId);
                            Log.e(TAG, "generateBackgroundSpanStringInternal: isNotExist=" + isNotExist);
                            boolean isHighlight = VertexWrapperHelper.checkIsHighlight(actualInnerVertexWrapperEntity);
                            Log.e(TAG, "generateBackgroundSpanStringInternal: isHighlight=" + isHighlight);
                            span.mHasUnderline = VertexWrapperHelper.checkHasLink(actualInnerVertexWrapperEntity);
                            span.mHasStrikethrough = VertexWrapperHelper.checkIsComplete(actualInnerVertexWrapperEntity);
                            span.mBgColor = AppResUtils.getColor(isHighlight ? R.color.common_color_tint_yellow_lv2 : backgroundColor);
                            span.mUnderlineColorId = R.color.common_color_fill_02;
                            span.mStrikethroughColorId = textColorId;
                            if (bold) {
                                span.mTextTypeface = Typeface.DEFAULT_BOLD;
                            }
                            // Search matches are clipped to this piece. Parts beyond the piece end
                            // are carried to the next piece, so a match split by a break or
                            // bracket is colored across pieces.
                            if (ObjectUtils.isNotEmpty(indexPairList)) {
                                span.mMatchTextColorId = R.color.common_color_tint_blue;
                                ArrayList<Pair<Integer, Integer>> pairList = new ArrayList<>();
                                tmpActualIndexPairList = new ArrayList<>();
                                // Carried absolute ranges take priority; the segment-relative
                                // ranges are shifted by the piece start only while fewer lines
                                // have used ranges than there are matches.
                                if (ObjectUtils.isNotEmpty(actualIndexPairList)) {
                                    updateIndexPairList(actualIndexPairList, pairList, tmpActualIndexPairList, originalBegin, end, false);
                                    Log.e(TAG, "generateBackgroundSpanStringInternal: 11 tmpActualIndexPairList=" + tmpActualIndexPairList);
                                    Log.i(TAG, "generateBackgroundSpanStringInternal: 11 j=" + j);
                                    indexHandleSet.add(j);
                                } else {
                                    Log.v(TAG, "generateBackgroundSpanStringInternal: 11 actualVertexWrapperEntity.name=" + actualInnerVertexWrapperEntity.name +
                                            " actualVertexWrapperEntity.isSubitemNow=" + actualInnerVertexWrapperEntity.vertexExt.isSubitemNow);
                                    Log.d(TAG, "generateBackgroundSpanStringInternal: 11 indexPairList.size()=" + indexPairList.size() +
                                            " indexHandleSet.size()=" + indexHandleSet.size());
                                    if (indexPairList.size() > indexHandleSet.size()) {
                                        updateIndexPairList(indexPairList, pairList, actualIndexPairList, originalBegin, end, true);
                                        Log.w(TAG, "generateBackgroundSpanStringInternal: 11 actualIndexPairList=" + actualIndexPairList);
                                        Log.v(TAG, "generateBackgroundSpanStringInternal: 11 j=" + j);
                                        indexHandleSet.add(j);
                                    }
                                    tmpActualIndexPairList = actualIndexPairList;
                                }
                                span.indexPairList = pairList;
                            } else {
                                tmpActualIndexPairList = actualIndexPairList;
                            }
                        } else {
                            // With subitems hidden only the target vertex is marked, by id, in
                            // blue text.
                            tmpActualIndexPairList = actualIndexPairList;
                            if (targetVertexWrapperEntity != null) {
                                if (targetVertexWrapperEntity.id.equals(actualInnerVertexWrapperEntity.id)) {
                                    span.mTextColor = AppResUtils.getColor(R.color.common_color_tint_blue);
                                }
                            }
                        }
                        span.mHorizontalPadding = (int) AppResUtils.getDimension(R.dimen.common_size_3);
                        span.mVerticalPadding = (int) AppResUtils.getDimension(R.dimen.common_size_3);
                        // The favorite icon gets a special highlight; the TextView's movement
                        // method must already be an AwesomeLinkMovementMethod or the cast fails.
                        boolean isFavorite = VertexWrapperHelper.checkIsFavorite(actualInnerVertexWrapperEntity);
                        Log.v(TAG, "generateBackgroundSpanStringInternal: actualVertexWrapperEntity.name=" + actualInnerVertexWrapperEntity.name + " isFavorite=" + isFavorite + " begin=" + originalBegin);
                        if (isFavorite) {
                            span.mIconBeginIndex = originalBegin;
                            span.mIconEndIndex = originalBegin + 1;
                            // 此处为单独的高亮显示，需要特殊处理
                            span.mIconColorId = R.color.common_color_tint_yellow;
                            span.mIconTypeface = FontUtils.getInstance().getTypefaceIconFont(tv.getContext());
                            //收藏图标需要加特殊效果
                            span.mIsIconSpecial = true;
                            AwesomeLinkMovementMethod method1 = (AwesomeLinkMovementMethod) tv.getMovementMethod();
                            method1.setSpecialHighlightIconColorId(span.mIconColorId);
                        }
                        // A piece wholly inside a donor description is styled as that description.
                        // If a description starts inside the piece, the vertex span stops there.
                        // Example: piece [10, 30) and description [20, 35] give actualEnd 20, and
                        // [20, 30) is styled as description.
                        boolean needSkip;
                        int actualEnd = end;
                        if (ObjectUtils.isNotEmpty(donorDescIndexPairList)) {
                            Log.e(TAG, "generateBackgroundSpanStringInternal: donorDescIndexPairList=" + donorDescIndexPairList);
                            needSkip = false;
                            for (Pair<Integer, Integer> descIndexPair : donorDescIndexPairList) {
                                if (originalBegin >= descIndexPair.first && originalBegin <= descIndexPair.second &&
                                        end >= descIndexPair.first && end <= descIndexPair.second) {
                                    // 完全包含
                                    needSkip = true;
                                    break;
                                } else if (descIndexPair.first >= originalBegin && descIndexPair.first <= end) {
                                    // 不完全包含
                                    actualEnd = descIndexPair.first;
                                    break;
                                }
                            }
                        } else {
                            needSkip = false;
                        }
                        Log.w(TAG, "generateBackgroundSpanStringInternal: actualVertexWrapperEntity.name=" + actualInnerVertexWrapperEntity.name +
                                " actualEnd=" + actualEnd + " begin=" + originalBegin);
                        Log.e(TAG, "generateBackgroundSpanStringInternal: needSkip=" + needSkip + " compactEndIndex=" + compactEndIndex + " actualEnd="
                                + actualEnd + " begin=" + originalBegin + " end=" + end);
                        if (!needSkip) {
                            // An open quote at the piece start is drawn by the span in the quote
                            // color; the icon shifts one character right to sit after it.
                            if (openQuoteSet.contains(originalBegin)) {
                                span.mOpenQuoteLength = 1;
                                span.mQuoteTextColor = AppResUtils.getColor(CommonConstants.DEBUG ? R.color.common_color_tint_red : R.color.common_color_label_black);
                                if (span.mIconBeginIndex < span.mIconEndIndex) {
                                    span.mIconBeginIndex += span.mOpenQuoteLength;
                                    span.mIconEndIndex += span.mOpenQuoteLength;
                                }
                            }
                            // The close quote is the last character before actualEnd, so a piece
                            // cut by a description checks the cut point rather than its full end.
                            if (openQuoteSet.contains(actualEnd - 1)) {
                                span.mCloseQuoteLength = 1;
                                span.mCloseQuoteStr = ClickableSpanHelper.SEPARATOR_CLOSE_QUOTE;
                                span.mQuoteTextColor = AppResUtils.getColor(CommonConstants.DEBUG ? R.color.common_color_tint_red : R.color.common_color_label_black);
                            }
                            // The ellipsis falls inside this piece, so the vertex span stops there
                            // and an ellipsis span covers the rest.
                            if (compactEndIndex >= 0 && compactEndIndex < actualEnd) {
                                targetSB.setSpan(span, originalBegin, compactEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                RoundedBackgroundSpan extSpan = generateCompactEndSpan(backgroundColor);
                                targetSB.setSpan(extSpan, compactEndIndex, actualEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                targetSB.setSpan(span, originalBegin, actualEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // 补齐descIndexPair
                                if (actualEnd < end) {
                                    RoundedBackgroundSpan extSpan = generateDonorDescSpan(backgroundColor, donorTextSize);
                                    if (compactEndIndex >= 0 && compactEndIndex < end) {
                                        targetSB.setSpan(extSpan, actualEnd, compactEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        RoundedBackgroundSpan extSpan1 = generateCompactEndSpan(backgroundColor);
                                        targetSB.setSpan(extSpan1, compactEndIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        targetSB.setSpan(extSpan, actualEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        } else {
                            // Whole piece is description text; the ellipsis split works the same
                            // way.
                            RoundedBackgroundSpan extSpan = generateDonorDescSpan(backgroundColor, donorTextSize);
                            if (compactEndIndex >= 0 && compactEndIndex < end) {
                                targetSB.setSpan(extSpan, originalBegin, compactEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                RoundedBackgroundSpan extSpan1 = generateCompactEndSpan(backgroundColor);
                                targetSB.setSpan(extSpan1, compactEndIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                targetSB.setSpan(extSpan, originalBegin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    } else {
                        // A piece with no entity runs from the truncation point to the end of the
                        // target and is styled as the ellipsis.
                        tmpActualIndexPairList = actualIndexPairList;
                        Log.v(TAG, "generateBackgroundSpanStringInternal: 22 n=" + n + " vertexList.size()=" + actualVertexList.size());
                        RoundedBackgroundSpan extSpan1 = generateCompactEndSpan(CommonConstants.DEBUG ? R.color.orange : R.color.common_transparent);
                        targetSB.setSpan(extSpan1, compactEndIndex, targetSB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Ranges left over from this piece are handed to the next one.
                    actualIndexPairList = tmpActualIndexPairList;
                }
                if (j < subStrArr.length - 1) {
                    totalLineIndexOffset += 1;
                }
            }

            Log.e(TAG, "generateBackgroundSpanStringInternal: 22 split[i]=" + splitArr[i] + " i=" + i + " vertexIndex=" + vertexEntityInnerIndex + " subitemIndex=" + subItemCount);
            Log.w(TAG, "generateBackgroundSpanStringInternal: 22 subitemList=" + vertexSubItemIdList);
            // The segment closed its vertex: move to the next one and recompute the offset so the
            // next subitem segment maps to index 0 onward.
            if (subItemFlag) {
                vertexEntityInnerIndex++;
                totalSubitemSize += vertexSubItemIdList == null ? 0 : vertexSubItemIdList.size();
                subitemOffset = i + 1 - vertexEntityInnerIndex;
                subItemCount = -1;
            }
        }
        // 单独处理圆括号的颜色
        updateSpannableStringBuilderForRoundBracket(targetSB);
    }

    /**
     * Span for the ellipsis tail: fixed text-size dimension, black text (red in debug builds),
     * background resolved from the given resource id and vertical padding only.
     */
    private static RoundedBackgroundSpan generateCompactEndSpan(int backgroundColor) {
        RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan();
        roundedBackgroundSpan.mTextSize = (int) AppResUtils.getDimension(R.dimen.common_textSize_16);
        roundedBackgroundSpan.mTextColor = AppResUtils.getColor(CommonConstants.DEBUG ? R.color.common_color_tint_red : R.color.common_color_label_black);
        roundedBackgroundSpan.mBgColor = AppResUtils.getColor(backgroundColor);
        roundedBackgroundSpan.mVerticalPadding = (int) AppResUtils.getDimension(R.dimen.common_size_3);
        return roundedBackgroundSpan;
    }

    /**
     * Span for donor descriptions: the given donor text size, medium-grey text (blue in debug
     * builds), background from the resource id and padding on both axes.
     */
    private static RoundedBackgroundSpan generateDonorDescSpan(int backgroundColor, int donorTextSize) {
        RoundedBackgroundSpan span = new RoundedBackgroundSpan();
        span.mTextSize = donorTextSize;
        span.mTextColor = AppResUtils.getColor(CommonConstants.DEBUG ? R.color.common_color_tint_blue : R.color.common_color_label_medium_grey);
        span.mBgColor = AppResUtils.getColor(backgroundColor);
        span.mHorizontalPadding = (int) AppResUtils.getDimension(R.dimen.common_size_3);
        span.mVerticalPadding = (int) AppResUtils.getDimension(R.dimen.common_size_3);
        return span;
    }

    /**
     * 超出最大行数时，用省略符替换剩余内容
     */
    private static int updateSpannableStringBuilderForCompact(SpannableStringBuilder targetSB, StringBuilder sb, int maxLines) {
        // -1 means nothing was truncated; a non-positive maxLines disables truncation.
        int index = -1;
        if (maxLines > 0) {
            String sbStr = sb.toString();
            // The mirror matches the target, after break insertion, up to the ellipsis. Example:
            // mirror "ab⋯" and target "abcdef" leave "ab⋯" and return 2.
            index = sbStr.lastIndexOf(COMPACT_END_STR);
            if (index >= 0) {
                Log.i(TAG, "updateSpannableStringBuilderForCompact: 00 index=" + index);
                targetSB.replace(index, targetSB.length(), COMPACT_END_STR);
            }
        }
        return index;
    }

    /**
     * Swaps the first and last character of each break-then-separator match, so a one-character
     * separator right after a one-character break moves to the end of the previous line.
     */
    private static void updateStringBuilderForSeparator(StringBuilder sb, String splitStr) {
        Log.i(TAG, "updateStringBuilderForDot: 00 sb=" + sb);
        List<Pair<Integer, Integer>> regStrList = new ArrayList<>();
        String regStr = String.format("%s%s", SEPARATOR_NEW_LINE, splitStr);
        Pattern p = Pattern.compile(regStr);
        Matcher m = p.matcher(sb);
        while (m.find()) {
            int firstIndex = m.start();
            int secondIndex = m.end();
            regStrList.add(new Pair<Integer, Integer>(firstIndex, secondIndex));
        }
        if (ObjectUtils.isNotEmpty(regStrList)) {
            for (Pair<Integer, Integer> pair : regStrList) {
                char c1 = sb.charAt(pair.first);
                char c2 = sb.charAt(pair.second - 1);
                sb.replace(pair.first, pair.first + 1, String.valueOf(c2));
                sb.replace(pair.second - 1, pair.second, String.valueOf(c1));
            }
        }
        Log.w(TAG, "updateStringBuilderForDot: 11 sb=" + sb);
    }

    /**
     * Swaps each open-quote-then-break match the same way, so the quote moves to the start of the
     * next line together with its name.
     */
    private static void updateStringBuilderForOpenQuote(StringBuilder sb) {
        Log.i(TAG, "updateStringBuilderForOpenQuote: 00 sb=" + sb);
        List<Pair<Integer, Integer>> regStrList = new ArrayList<>();
        String regStr = String.format("%s%s", ClickableSpanHelper.SEPARATOR_OPEN_QUOTE, SEPARATOR_NEW_LINE);
        Pattern p = Pattern.compile(regStr);
        Matcher m = p.matcher(sb);
        while (m.find()) {
            int firstIndex = m.start();
            int secondIndex = m.end();
            regStrList.add(new Pair<Integer, Integer>(firstIndex, secondIndex));
        }
        if (ObjectUtils.isNotEmpty(regStrList)) {
            for (Pair<Integer, Integer> pair : regStrList) {
                char c1 = sb.charAt(pair.first);
                char c2 = sb.charAt(pair.second - 1);
                sb.replace(pair.first, pair.first + 1, String.valueOf(c2));
                sb.replace(pair.second - 1, pair.second, String.valueOf(c1));
            }
        }
        Log.w(TAG, "updateStringBuilderForOpenQuote: 11 sb=" + sb);
    }

    /**
     * Rebuilds the mirror's breaks in the target. Each line's length plus one position per marker
     * already inserted gives the insertion point. Example with marker "~": mirror "abc~de~f"
     * inserts at 3, then at 3 + 2 + 1 = 6, giving "abc~de~f...".
     */
    private static void updateSpannableStringBuilderForNewLine(SpannableStringBuilder targetSB, StringBuilder sb) {
        if (sb.toString().contains(SEPARATOR_NEW_LINE)) {
            String[] strArr = sb.toString().split(SEPARATOR_NEW_LINE);
            int offset = 0;
            for (int i = 0; i < strArr.length - 1; i++) {
                String str = strArr[i];
                Log.v(TAG, "updateSpannableStringBuilderForNewLine: 22 i=" + i);
                offset += str.length() + (i > 0 ? 1 : 0);
                Log.i(TAG, "updateSpannableStringBuilderForNewLine: 22 charAt=" + targetSB.charAt(offset - 1));
                targetSB.insert(offset, SEPARATOR_NEW_LINE);
            }
        }
    }

    /**
     * Brackets are recolored after all other spans are set, so they end up black whatever spans
     * cover them.
     */
    private static void updateSpannableStringBuilderForRoundBracket(SpannableStringBuilder targetSB) {
        List<Pair<Integer, Integer>> regStrList = new ArrayList<>();
        String regStr = String.format("%s|%s",
                ClickableSpanHelper.SEPARATOR_LEFT_ROUND_BRACKET, ClickableSpanHelper.SEPARATOR_RIGHT_ROUND_BRACKET);
        Pattern p = Pattern.compile(regStr);
        Matcher m = p.matcher(targetSB);
        while (m.find()) {
            int firstIndex = m.start();
            int secondIndex = m.end();
            regStrList.add(new Pair<Integer, Integer>(firstIndex, secondIndex));
        }
        if (ObjectUtils.isNotEmpty(regStrList)) {
            int color = AppResUtils.getColor(R.color.common_color_label_black);
            for (Pair<Integer, Integer> pair : regStrList) {
                SpanUtils.setForegroundColorForBuilder(targetSB, color, pair.first, pair.second);
            }
        }
    }

    /**
     * 获取开始引号和结束引号所在的索引
     */
    private static Set<Integer> getQuoteIndexSet(SpannableStringBuilder targetSB) {
        // Open and close quotes share one set of start indices; the span step checks piece starts
        // and ends against it.
        Set<Integer> indexSet = new ArraySet<>();
        String regStr = String.format("%s|%s", ClickableSpanHelper.SEPARATOR_OPEN_QUOTE, ClickableSpanHelper.SEPARATOR_CLOSE_QUOTE);
        Pattern p = Pattern.compile(regStr);
        Matcher m = p.matcher(targetSB);
        while (m.find()) {
            int firstIndex = m.start();
            indexSet.add(firstIndex);
        }
        return indexSet;
    }

    /**
     * 设置捐赠者描述的字体大小和颜色
     */
    private static void updateSpannableStringBuilderForDonorDesc(SpannableStringBuilder targetSB, List<Pair<Integer, Integer>> donorDescPairList, int donorTextSize) {
        // Absolute size plus blue text for each range; the inclusive start lets text inserted at
        // the range start take the size too.
        if (ObjectUtils.isNotEmpty(donorDescPairList)) {
            int color = AppResUtils.getColor(R.color.common_color_tint_blue);
            for (Pair<Integer, Integer> pair : donorDescPairList) {
                targetSB.setSpan(new AbsoluteSizeSpan(donorTextSize), pair.first, pair.second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpanUtils.setForegroundColorForBuilder(targetSB, color, pair.first, pair.second);
            }
        }
    }

    /**
     * Splits ranges at a piece end. Ranges inside the piece go to pairList, ranges past it are
     * carried in newPairList, and straddling ones are cut, resuming one past the end to skip the
     * boundary character. Example: begin 10, end 20, relative (5, 14) becomes (15, 24), giving
     * (15, 20) now and (21, 24) carried.
     */
    private static void updateIndexPairList(List<Pair<Integer, Integer>> oldPairList, List<Pair<Integer, Integer>> pairList, List<Pair<Integer, Integer>> newPairList,
                                            int begin, int end, boolean addBegin) {
        int actualBeginIndex;
        int actualEndIndex;
        for (int m = 0; m < oldPairList.size(); m++) {
            Pair<Integer, Integer> pair = oldPairList.get(m);
            actualBeginIndex = pair.first;
            actualEndIndex = pair.second;
            Log.v(TAG, "updateIndexPairList: 11 beginIndex=" + actualBeginIndex + " endIndex=" + actualEndIndex);
            if (addBegin) {
                actualBeginIndex = actualBeginIndex + begin;
            }
            if (addBegin) {
                actualEndIndex = actualEndIndex + begin;
            }
            Log.i(TAG, "updateIndexPairList: 11 actualBeginIndex=" + actualBeginIndex + " actualEndIndex=" + actualEndIndex);
            Log.d(TAG, "updateIndexPairList: 11 begin=" + begin + " end=" + end);
            if (actualBeginIndex >= end) {
                if (actualBeginIndex == end) {
                    actualBeginIndex = actualBeginIndex + 1;
                }
                newPairList.add(new Pair<>(actualBeginIndex, actualEndIndex));
            } else if (actualEndIndex > end) {
                pairList.add(new Pair<>(actualBeginIndex, end));
                newPairList.add(new Pair<>(end + 1, actualEndIndex));
            } else {
                pairList.add(new Pair<>(actualBeginIndex, actualEndIndex));
            }
        }
    }

    /**
     * Matches case-insensitively against the source with break markers removed, then shifts each
     * range past the markers before it so it indexes the marked text. Example with marker "~":
     * source "ab~cd" and target "bc" match (1, 3) in "abcd", shifted to (1, 4) covering "b~c".
     */
    private static List<Pair<Integer, Integer>> getIndexPairList(String sourceStr, String targetStr) {
        Log.i(TAG, "getIndexPairList: target=" + targetStr + " source=" + sourceStr);
        List<Pair<Integer, Integer>> indexPairList = new ArrayList<>();
        int begin;
        int end;
        // A blank pattern yields no ranges.
        if (!StringUtils.isBlank(targetStr)) {
            Pattern p = Pattern.compile(targetStr, Pattern.CASE_INSENSITIVE);
            // 去掉换行符后再匹配
            Matcher m = p.matcher(sourceStr.replaceAll(SEPARATOR_NEW_LINE, ""));
            while (m.find()) {
                begin = m.start();
                end = m.end();
                Log.v(TAG, "getIndexPairList: start=" + begin + " end=" + end);
                indexPairList.add(new Pair<>(begin, end));
            }
            Log.d(TAG, "getIndexPairList: 00 indexPairList=" + indexPairList);
            if (ObjectUtils.isNotEmpty(indexPairList)) {
                if (sourceStr.contains(SEPARATOR_NEW_LINE)) {
                    String[] subStrArr = sourceStr.split(SEPARATOR_NEW_LINE);
                    // For each match, walks the lines before each marker, growing tempIndex to
                    // that marker's position, and bumps any bound lying past it; blank lines are
                    // skipped.
                    for (int k = 0; k < indexPairList.size(); k++) {
                        int tempIndex = 0;
                        for (int l = 0; l < subStrArr.length - 1; l++) {
                            String str = subStrArr[l];
                            if (StringUtils.isBlank(str)) {
                                continue;
                            }
                            Pair<Integer, Integer> p2 = indexPairList.get(k);
                            tempIndex += str.length() + (l > 0 ? 1 : 0);
                            Log.v(TAG, "getIndexPairList: pair.first=" + p2.first + " pair.second=" + p2.second + " tempIndex=" + tempIndex);
                            begin = p2.first > tempIndex ? p2.first + 1 : p2.first;
                            end = p2.second > tempIndex ? p2.second + 1 : p2.second;
                            indexPairList.set(k, new Pair<>(begin, end));
                            // The match lies wholly before this marker, so later markers cannot
                            // move it.
                            if (p2.first <= tempIndex && p2.second <= tempIndex) {
                                // 不影响后续结果
                                break;
                            }
                        }
                    }
                }
            }
        }
        Log.w(TAG, "getIndexPairList: 11 indexPairList=" + indexPairList);
        return indexPairList;
    }
}
