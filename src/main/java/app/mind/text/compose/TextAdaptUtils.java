/*
 * Lays text out slice by slice into lines of limited pixel width. adaptText appends one slice of
 * the source to a StringBuilder. It tracks each line's used width in totalLineWidthArray and the
 * lines ended by a break in newLineSet; the caller owns both and shares them across calls. A slice
 * that fits goes in whole, otherwise it is placed character by character and wraps on overflow.
 * The line at maxLineSize - 1 reserves room for an ellipsis, and overflowing it appends the
 * ellipsis and returns -1. adaptTextConsideringSeparator may then append a marker.
 */
package app.mind.text.compose;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.ArraySet;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

import app.util2.IndexUtils;
import app.util2.TimingUtils;
import app.util.AppUtils;

/**
 * Measures text widths and lays text out into lines of limited width.
 */
public class TextAdaptUtils {

    public static final String TAG = "d";

    /**
     * 一列或一行的offset间距
     */
    public static final int paddingPx = AppUtils.INSTANCE.dpToPx(AwesomeUtils.getContext(), 3.0F);

    /**
     * Returns the line index where the slice ended, or -1 once an ellipsis truncated the output.
     * begin and end bound the slice in ssb, actualBeginLineIndex is the line to start on, and i,
     * size, marker, newLineEnd and forceBottomLayout are only passed through to the separator
     * step.
     */
    public static int adaptText(
            StringBuilder sb, TextView tv, SpannableStringBuilder ssb,
            int size, SparseArray<Integer> totalLineWidthArray, ArraySet<Integer> newLineSet,
            int actualLayoutWidth,
            int actualBeginLineIndex, int i, int begin, int end, String marker, 
            boolean newLineEnd, boolean forceBottomLayout, float textSize, int maxLineSize) {

        String kTag = "adaptText_00_" + sb;
        TimingUtils.start(kTag);

        int currentTotalLineWidth = IndexUtils.toInt(totalLineWidthArray.get(actualBeginLineIndex));
        actualLayoutWidth += 0;
        int padPx = paddingPx;

        CharSequence charSequence = ssb.subSequence(begin, end);
        // The fast path measures the whole slice plus two paddings, one per side; note marks get
        // none. Example: 40 px of text with 6 px padding gives 52.
        int totalWidth = calcWidthOptimum(tv, charSequence, 2);
        // The slice goes in whole only if it fits both alone and after what the line already
        // holds. Example: width 300, line used 260, slice 52 gives 312, so the per-character path
        // runs.
        if (totalWidth <= actualLayoutWidth) {
            int newTotalWidth = totalWidth + currentTotalLineWidth;
            if (newTotalWidth <= actualLayoutWidth) {
                totalLineWidthArray.put(actualBeginLineIndex, newTotalWidth);
                sb.append(charSequence);
                return adaptTextConsideringSeparator(sb, tv, ssb, size, totalLineWidthArray, newLineSet,
                        actualLayoutWidth, actualBeginLineIndex, i, end, marker, newLineEnd, forceBottomLayout, textSize, maxLineSize);
            }
        }

        // Kept so a wrap onto a new line can restart from the full width before any ellipsis space
        // is taken off.
        int actualLayoutWidthOriginal = actualLayoutWidth;
        int ellipsisWidth = 0;
        if (actualBeginLineIndex == maxLineSize - 1) {
            String ellipsis = "⋯";
            ellipsisWidth = calcEllipsisWidth(tv, ellipsis);
            actualLayoutWidth += -ellipsisWidth;
        }

        Paint paint = tv.getPaint();
        // Character widths are measured once for the slice and indexed by k - begin.
        float[] textWidths = new float[charSequence.length()];
        paint.getTextWidths(charSequence.toString(), textWidths);

        int j = actualBeginLineIndex;
        for (int k = begin; k < end; ++k) {
            char c = ssb.charAt(k);
            int textWidth = Math.round(textWidths[k - begin]);
            
            String tempKeyword = "adaptText: 00 i=" + k + " begin=" + begin + " end=" + end;

            LogUtils.log(Log.VERBOSE, TAG, tempKeyword + " charWidth=" + textWidth + " char=" + c + " actualBeginLineIndex=" + j + " currentTotalLineWidth=" + currentTotalLineWidth);

            int paddingOffset = 0;
            // The first character of the slice, or the first on an empty line, pays padding on
            // both sides; later characters add none. Example: empty line, 14 px character, 6 px
            // padding gives 26.
            if (k == begin || currentTotalLineWidth == 0) {
                paddingOffset = padPx * 2;
            } else {
                paddingOffset = paddingOffset + 0;
            }
            int tempTotalLineWidth = currentTotalLineWidth + textWidth + paddingOffset;

            LogUtils.log(Log.INFO, TAG, tempKeyword + " charWidth=" + textWidth + " char=" + c + " tempTotalLineWidth=" + tempTotalLineWidth + " actualLayoutWidth=" + actualLayoutWidth);

            if (tempTotalLineWidth <= actualLayoutWidth) {
                paddingOffset += textWidth;
                paddingOffset += currentTotalLineWidth;
                currentTotalLineWidth = paddingOffset;

                totalLineWidthArray.put(j, currentTotalLineWidth);
                sb.append(c);

                // After the last character, the separator step runs on line j, which may be past
                // the starting line.
                if (k == end - 1) {
                    int result = adaptTextConsideringSeparator(sb, tv, ssb, size, totalLineWidthArray, newLineSet,
                            actualLayoutWidth, j, i, end, marker, newLineEnd, forceBottomLayout, textSize, maxLineSize);
                    LogUtils.log(Log.INFO, TAG, "adaptText: 00 i=" + k + " actualBeginLineIndex=" + result);
                    return result;
                }
                continue;
            } else {
                // Overflow on the last allowed line: the line is closed with padding
                // plus the ellipsis, and layout stops.
                if (j == maxLineSize - 1) {
                    // Example: line used 280, padding 6, ellipsis 12, so 280 + 12 + 12 = 304 is
                    // stored for this line.
                    int tempTotalLineWidth2 = currentTotalLineWidth;
                    paddingOffset = 0;
                    paddingOffset = paddingOffset + padPx;
                    paddingOffset *= 2;
                    tempTotalLineWidth2 += paddingOffset;
                    tempTotalLineWidth2 += ellipsisWidth;
                    totalLineWidthArray.put(j, tempTotalLineWidth2);
                    sb.append("⋯");
                    return -1;
                }

                // Otherwise the line is closed once in newLineSet and sb, and j moves to the next
                // line and loads its stored width.
                updateNewLine(sb, newLineSet, j);
                j++;
                currentTotalLineWidth = IndexUtils.toInt(totalLineWidthArray.get(j));
                // A new last line again reserves the ellipsis width, measured from the full
                // original width.
                if (j == maxLineSize - 1) {
                    ellipsisWidth = calcEllipsisWidth(tv, "⋯");
                    actualLayoutWidth = actualLayoutWidthOriginal - ellipsisWidth;
                }

                // If even the first character did not fit, the whole slice restarts on the new
                // line, so the fast path gets another try there.
                if (k == begin) {
                    return adaptText(sb, tv, ssb, size, totalLineWidthArray, newLineSet, actualLayoutWidthOriginal,
                            j, i, begin, end, marker, newLineEnd, forceBottomLayout, textSize, maxLineSize);
                }
                // Retries the same character on the new line; each retry advances j, so the
                // last-line branch ends it.
                k--;
                continue;
            }
        }

        // Reached only for an empty slice that the fast path did not take, since every non-empty
        // case returns inside the loop.
        String elapsedTime = TimingUtils.formatElapsed(kTag);
        LogUtils.log(Log.INFO, TAG, "adaptText: 00 sb=" + sb + " elapsedTime=" + elapsedTime);
        LogUtils.log(Log.DEBUG, TAG, "adaptText: 11 actualBeginLineIndex=" + j);
        return j;
    }

    /**
     * Appends the marker only when newLineEnd is set and either forceBottomLayout is set or i is
     * not the last item (size - 1). Returns the line index, or -1 after an ellipsis. It expects sb
     * to end with ssb[end - 1], as left by adaptText.
     */
    public static int adaptTextConsideringSeparator(StringBuilder sb, TextView tv, SpannableStringBuilder ssb, int size, SparseArray<Integer> totalLineWidthArray, ArraySet<Integer> newLineSet,
                                                     int actualLayoutWidth, int actualBeginLineIndex, int i, int end, String marker, boolean newLineEnd, boolean forceBottomLayout, float textSize, int maxLineSize) {
        int currentTotalLineWidth = IndexUtils.toInt(totalLineWidthArray.get(actualBeginLineIndex));
        int paddingPx = TextAdaptUtils.paddingPx;

        if (newLineEnd) {
            if (forceBottomLayout || i != size - 1) {
                // The marker is measured at the given textSize, not the view's own size.
                int calWidthForSpecialChar = calcWidthForSpecialCharOptimum(tv, marker, textSize);
                if (currentTotalLineWidth + calWidthForSpecialChar <= actualLayoutWidth) {
                    totalLineWidthArray.put(actualBeginLineIndex, currentTotalLineWidth + calWidthForSpecialChar);
                    sb.append(marker);

                    // On the last line, if the room left after the marker is no more than the
                    // ellipsis, the ellipsis is added and layout stops. Example: width 288, used
                    // 278, ellipsis 12 leaves 10, so it stops.
                    if (actualBeginLineIndex == maxLineSize - 1) {
                        String ellipsis = "⋯";
                        int ellipsisWidth = calcEllipsisWidth(tv, ellipsis);
                        int right = actualLayoutWidth - (currentTotalLineWidth + calWidthForSpecialChar);
                        if (right <= ellipsisWidth) {
                            totalLineWidthArray.put(actualBeginLineIndex, currentTotalLineWidth + calWidthForSpecialChar + ellipsisWidth);
                            sb.append(ellipsis);
                            return -1;
                        }
                    }

                } else {
                    // 不足写入一个默认字符的时候
                    if (actualBeginLineIndex == maxLineSize - 1) {
                        String ellipsis = "⋯";
                        int ellipsisWidth = calcEllipsisWidth(tv, ellipsis);
                        totalLineWidthArray.put(actualBeginLineIndex, currentTotalLineWidth + ellipsisWidth);
                        sb.append(ellipsis);
                        return -1;
                    }

                    // With no room for the marker, the slice's last character is taken back from
                    // this line and moved, with the marker, to the next line.
                    int lastIndex = end - 1;
                    char lastChar = ssb.charAt(lastIndex);
                    String charSequence = String.valueOf(lastChar);
                    int width = measureTextWidth(tv.getPaint(), charSequence);
                    totalLineWidthArray.put(actualBeginLineIndex, currentTotalLineWidth - width);

                    String dd = "adaptTextConsideringSeparator: 11 sb=" + sb + " end - 1=" + (end - 1);
                    // the last character appended to sb is lastChar; move it to the next line
                    sb.deleteCharAt(sb.length() - 1);
                    updateNewLine(sb, newLineSet, actualBeginLineIndex);
                    actualBeginLineIndex++;
                    currentTotalLineWidth = IndexUtils.toInt(totalLineWidthArray.get(actualBeginLineIndex));
                    currentTotalLineWidth += width;
                    // The new line gets its existing width plus the character, two paddings and
                    // the marker. Example: 0 + 14 + 12 + 10 gives 36.
                    paddingPx *= 2;
                    currentTotalLineWidth += paddingPx;

                    sb.append(lastChar);
                    totalLineWidthArray.put(actualBeginLineIndex, currentTotalLineWidth + calWidthForSpecialChar);
                    sb.append(marker);
                }
            }
        }
        return actualBeginLineIndex;
    }

    /**
     * Width of the ellipsis with no padding, at the view's own text size.
     */
    public static int calcEllipsisWidth(TextView tv, CharSequence charSequence) {
        int width = calcTotalTextWidth(tv, charSequence, 0, null);
        LogUtils.log(Log.VERBOSE, TAG, "calcWidthOptimum: 11 charSequence=" + charSequence + " totalTextWidth=" + width);
        return width;
    }

    /**
     * Sum of the character widths plus paddingPx times space; the two note marks always get zero
     * padding.
     */
    public static int calcWidthOptimum(TextView tv, CharSequence charSequence, int space) {
        if (charSequence.toString().equals(VertexSpanBuilder.OPEN_NOTE_MARK) ||
                charSequence.toString().equals(VertexSpanBuilder.CLOSE_NOTE_MARK)
        ) {
            space = 0;
        }

        int totalTextWidth = calcTotalTextWidth(tv, charSequence, 0, null);
        LogUtils.log(Log.VERBOSE, TAG, "calcWidthOptimum: 11 charSequence=" + charSequence + " totalTextWidth=" + totalTextWidth);
        int totalWidth = totalTextWidth + paddingPx * space;
        totalWidth = Math.round(totalWidth);

        LogUtils.log(Log.WARN, TAG, "calcWidthOptimum: 22 charSequence=" + charSequence + " totalTextWidth=" + totalTextWidth + " totalWidth=" + totalWidth + " paddingCount=" + space);
        return totalWidth;
    }

    /**
     * Width of the text measured at the given text size.
     */
    public static int calcWidthForSpecialCharOptimum(TextView tv, CharSequence charSequence, float textSize) {
        LogUtils.log(Log.VERBOSE, TAG, "calcWidthForSpecialCharOptimum: 00 charSequence=" + charSequence + " specialCharTextSize=" + textSize + " tv.getPaint().getTextSize()=" + tv.getPaint().getTextSize());
        // textSize is cut to an int, so any value below 1 leaves the paint's current size in use.
        int totalTextWidth = calcTotalTextWidth(tv, charSequence, (int) textSize, null);
        LogUtils.log(Log.VERBOSE, TAG, "calcWidthForSpecialCharOptimum: 11 charSequence=" + charSequence + " totalTextWidth=" + totalTextWidth);
        return totalTextWidth;
    }

    /**
     * 获取完整字符串的所占宽度
     *
     * @param paint 画笔
     * @param str   字符串
     * @return 完整字符串所占宽度
     */
    public static int measureTextWidth(Paint paint, CharSequence str) {
        // Rounded to the nearest whole pixel.
        return Math.round(paint.measureText(str.toString()));
    }

    /**
     * 计算总文本宽度
     * 
     * @param tv TextView
     * @param charSequence 文本
     * @param expectedTextSize 期望文字大小，可不传
     * @param typeface 字体
     * @return 宽度
     */
    public static int calcTotalTextWidth(TextView tv, CharSequence charSequence, int expectedTextSize, Typeface typeface) {
        // This is the view's own paint. A changed size is put back afterwards so the TextView
        // keeps drawing at its own size.
        TextPaint textPaint = tv.getPaint();
        float oldTextSize = 0;
        if (expectedTextSize > 0) {
            oldTextSize = textPaint.getTextSize();
            textPaint.setTextSize(expectedTextSize);
        }

        int totalTextWidth = 0;

        int length = charSequence.length();

        // Each character is measured and rounded on its own, so the sum can differ from a
        // whole-string measurement. Example: three characters of 10.4 px give 30, not 31.
        for (int i = 0; i < length; i++) {
            CharSequence charAt = charSequence.charAt(i) + "";
            totalTextWidth += measureTextWidth(textPaint, charAt);
        }

        if (expectedTextSize > 0) {
            textPaint.setTextSize(oldTextSize);
        }

        return totalTextWidth;
    }

    /**
     * 将要换行的索引放入集合，并追加换行符
     *
     * @param sb             字符串
     * @param newLineSet     放入要换行的索引(注意: 重复的将作过滤处理，不会重复放入)
     * @param actualBeginLineIndex 当前所处的行索引
     */
    public static void updateNewLine(StringBuilder sb, ArraySet<Integer> newLineSet, int actualBeginLineIndex) {
        String debugMsg = "updateNewLine: 00 newLineSet=" + newLineSet + " beginLineIndex=" + actualBeginLineIndex;
        // Each line index adds exactly one '\n' to sb, however many times a wrap is asked for on
        // it.
        if (!newLineSet.contains(actualBeginLineIndex)) {
            newLineSet.add(actualBeginLineIndex);
            sb.append('\n');
        }
        debugMsg = "updateNewLine: 11 newLineSet=" + newLineSet + " beginLineIndex=" + actualBeginLineIndex;
    }
}
