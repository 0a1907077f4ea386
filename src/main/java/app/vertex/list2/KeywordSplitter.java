/*
 * Splits keyword text at dots that sit outside single-quote pairs and tidies the quoting of each
 * piece; it also builds keyword name lists from vertex entities and inserts text into an EditText.
 * splitKeywords sends the text to separateByDotNotBetweenSingleQuotes, which finds candidate dots
 * with two regexes and drops those that the English or Chinese wrap checks place inside a quoted
 * span. Both checks rely on isDotAdjacentQuoted to tell boundary dots from inner ones. Each piece
 * may then be wrapped by completeQuotes and unwrapped by stripQuotes. Nothing is stored between
 * calls, and every pattern is compiled on each call.
 */
package app.vertex.list2;

import static app.mind.text.compose.VertexSpanBuilder.APOSTROPHE;
import static app.mind.text.compose.VertexSpanBuilder.AT_SIGN;
import static app.mind.text.compose.VertexSpanBuilder.DOT;
import static app.mind.text.compose.VertexSpanBuilder.LEFT_SINGLE_QUOTE;
import static app.mind.text.compose.VertexSpanBuilder.PERCENT;
import static app.mind.text.compose.VertexSpanBuilder.RIGHT_SINGLE_QUOTE;

import android.util.Log;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvotra.data.center.vertex.model.entity.SimpleVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordSplitter {
    public static final String tag = "w";

    static {
        // 以下格式化结果未被使用
        String.format("[^\\%s]*\\%s[^\\%s]*\\%s+|[^\\%s]*",
                DOT, LEFT_SINGLE_QUOTE, RIGHT_SINGLE_QUOTE, RIGHT_SINGLE_QUOTE, DOT);
        String.format("[^\\%s]*|[^\\%s]*\\%s[^\\%s]*\\%s+|[^\\%s]*\\%s[^\\%s]*\\%s+",
                DOT, DOT, LEFT_SINGLE_QUOTE, RIGHT_SINGLE_QUOTE, RIGHT_SINGLE_QUOTE, DOT,
                APOSTROPHE, APOSTROPHE, APOSTROPHE);
    }

    /**
     * Anchored at both ends, it matches a string that starts with the left quote and ends with the
     * right one, or starts and ends with the apostrophe. Because '.' does not cross line
     * terminators, a string holding a line break never matches.
     */
    public static final String singleQuoteWrapPattern = String.format(
            "^\\%s.*\\%s$|^\\%s.*\\%s$",
            LEFT_SINGLE_QUOTE,
            RIGHT_SINGLE_QUOTE,
            APOSTROPHE,
            APOSTROPHE
    );

    static {
        // 格式化结果未被使用
        String.format(
                "(?<=\\%s{0,9999})[%s|%s]\\s+|(?<!\\%s.{0,9999})[^%s]+|[^%s]+(?!.*\\%s)",
                DOT,
                AT_SIGN,
                PERCENT,
                LEFT_SINGLE_QUOTE,
                "a-zA-Z0-9|\u4e00-\u9fa5_",
                "a-zA-Z0-9|\u4e00-\u9fa5_",
                RIGHT_SINGLE_QUOTE
        );
    }

    public static final String specialSymbolPattern = String.format(
            "(?<=\\%s{0,9999})[%s|%s]\\s+|(?<!\\%s.{0,9999})[^%s]+|[^%s]+(?!.*\\%s)|(?<!\\%s.{0,9999})[^%s]+|[^%s]+(?!.*\\%s)",
            DOT,
            AT_SIGN,
            PERCENT,
            LEFT_SINGLE_QUOTE,
            "a-zA-Z0-9|\u4e00-\u9fa5_",
            "a-zA-Z0-9|\u4e00-\u9fa5_",
            RIGHT_SINGLE_QUOTE,
            APOSTROPHE,
            "a-zA-Z0-9|\u4e00-\u9fa5_",
            "a-zA-Z0-9|\u4e00-\u9fa5_",
            APOSTROPHE
    );

    /**
     * 检查存在点和任一组引号（中英文）相邻的情形
     *
     * @param s 源字符串
     * @param index 要检查的点的索引
     * @param regex 正则表达式
     * @return true表示存在点和任一组引号相邻（不从边界算起）
     */
    public static boolean isDotAdjacentQuoted(String s, int index, String regex) {
        final String funcName = "checkDotAdjacentCoupleQuotes";
        LogUtils.log(Log.VERBOSE, tag, funcName + ": regex=" + regex);
        boolean isFound = false;
        // Returns true as soon as any non-blank capture group of any match starts exactly at
        // index; the labelled break leaves both loops at that first hit.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        groupLoop:
        while (m.find()) {
            // group(1) is read for logging on each match, so regex must have at least one
            // capturing group or this throws IndexOutOfBoundsException.
            LogUtils.log(Log.VERBOSE, tag, funcName + ": m.group(0)=" + m.group(0) + " m.group(1)=" + m.group(1));
            for (int i = 1; i <= m.groupCount(); i++) {
                if (StringUtils.isNotBlank(m.group(i))) {
                    final int groupIndex = m.start(i);
                    LogUtils.log(Log.VERBOSE, tag, funcName + ": groupIndex=" + groupIndex + " index=" + index + " i=" + i);
                    if (groupIndex == index) {
                        isFound = true;
                        break groupLoop;
                    }
                }
            }
        }
        LogUtils.log(Log.VERBOSE, tag, funcName + ": isFound=" + isFound);
        return isFound;
    }

    public static boolean isSingleQuoteWrapped(String s) {
        final String funcName = "checkStrWrapBySingleQuotes";
        Pattern p = Pattern.compile(singleQuoteWrapPattern);
        Matcher m = p.matcher(s);
        boolean isFound = m.find();
        LogUtils.log(Log.INFO, tag, funcName + ": isFound=" + isFound);
        return isFound;
    }

    public static boolean hasSpecialSymbolNotBetweenSingleQuotes(String s) {
        final String funcName = "findSpecialSymbolNotBetweenSingleQuotesAdv";
        LogUtils.log(Log.VERBOSE, tag, funcName + ": 00 keyword=" + specialSymbolPattern);
        LogUtils.log(Log.VERBOSE, tag, funcName + ": 00 src=" + s);
        LogUtils.log(Log.VERBOSE, tag, funcName + ": 00 src.length()=" + s.length());
        Pattern p = Pattern.compile(specialSymbolPattern);
        Matcher m = p.matcher(s);
        boolean isFound = false;
        String group;
        boolean hasAggregateGroup = false;
        boolean atBegin = false;
        boolean atEnd = false;
        // Each flag below is sticky once set, so the order in which matches arrive does not change
        // the outcome.
        while (m.find()) {
            LogUtils.log(Log.VERBOSE, tag, funcName + ": m.start()=" + m.start() + " m.end()=" + m.end());
            group = m.group(0);
            LogUtils.log(Log.VERBOSE, tag, funcName + ": group=" + group);
            isFound = true;
            // A match counts as an aggregate marker only if it begins at index 0 and starts with @
            // or %. Such a match also sets atBegin.
            if (!hasAggregateGroup) {
                // 查找与聚合类有关的符号特征
                if ((group.startsWith("@") || group.startsWith("%")) && m.start() == 0) {
                    hasAggregateGroup = true;
                }
            }
            // atBegin records whether any match starts at 0, and atEnd whether any match ends at
            // s.length().
            if (!atBegin) {
                if (m.start() == 0) {
                    atBegin = true;
                } else {
                    atBegin = false;
                }
            }
            if (!atEnd) {
                if (m.end() == s.length()) {
                    atEnd = true;
                } else {
                    atEnd = false;
                }
            }
        }
        LogUtils.log(Log.VERBOSE, tag, funcName + ": 11 hasAggregateGroup=" + hasAggregateGroup);
        LogUtils.log(Log.VERBOSE, tag, funcName + ": 11 atBegin=" + atBegin + " atEnd=" + atEnd);
        // Reads the first and last characters, so s must be non-empty or charAt throws
        // StringIndexOutOfBoundsException. && binds tighter than ||, which gives two separate
        // quote pairs.
        boolean wrapBySingleQuotes = s.charAt(0) == '\u2018'
                && s.charAt(s.length() - 1) == '\u2019'
                || s.charAt(0) == '\''
                && s.charAt(s.length() - 1) == '\'';
        // The ternary's condition is isFound && !hasAggregateGroup. With symbols found and no
        // leading aggregate, the result is true unless the matches touch both ends and the string
        // is quote-wrapped. Otherwise it is true only when the matches touch both ends and the
        // string is not wrapped. With no match both flags stay false: "abc" has no whitespace and
        // no symbol, so it gives false.
        isFound = isFound && !hasAggregateGroup
                ? !atBegin || !atEnd || !wrapBySingleQuotes
                : (atBegin && atEnd && !wrapBySingleQuotes);
        LogUtils.log(Log.VERBOSE, tag, funcName + ": 11 isFound=" + isFound);
        return isFound;
    }

    /**
     * <p>
     * 根据无引号字符串所在的位置进行引号的匹配补齐<p/>
     * <p>
     * 1. 如果以前引号开头，则在串尾追加后引号<p/>
     * 2. 如果以后引号结尾，则在串头追加前引号<p/>
     * 3. 如果以前或后引号开头与结尾，则串尾或串头进行围堵补齐<p/>
     *
     * @param s 无引号字符串
     * @return 有引号字符串
     */
    public static String completeQuotes(String s) {
        // 1. 如果以前引号开头，则在串尾追加后引号
        if (s.startsWith(LEFT_SINGLE_QUOTE)) {
            // The checks run in this order and the first that applies wins. A string that starts
            // with the left quote therefore only gets a right quote appended, whatever its last
            // character.
            return s + RIGHT_SINGLE_QUOTE;
        }

        // 2. 如果以后引号结尾，则在串头追加前引号
        if (s.endsWith(RIGHT_SINGLE_QUOTE)) {
            return LEFT_SINGLE_QUOTE + s;
        }

        // 3. 如果以前或后引号开头与结尾，则串尾或串头进行围堵补齐
        if (s.startsWith(APOSTROPHE)) {
            return s + APOSTROPHE;
        }

        if (s.endsWith(APOSTROPHE)) {
            return APOSTROPHE + s;
        }

        // Reached when none of the quote characters sits at either end, so "abc" becomes the left
        // quote, abc, then the right quote.
        return LEFT_SINGLE_QUOTE + s + RIGHT_SINGLE_QUOTE;
    }

    // 去掉首尾各一个字符（引号）
    public static String stripQuotes(final String simpleName) {
        // Drops one character from each end without checking what they are. Null and strings
        // shorter than three come back unchanged, so "'10'" gives "10" while a bare two-character
        // quote pair stays as it is.
        if (simpleName != null && simpleName.length() >= 3) {
            return simpleName.substring(1, simpleName.length() - 1);
        }
        return simpleName;
    }

    public static SimpleVertexEntity toSimpleEntity(VertexWrapperEntity parent) {
        // The creator becomes null when VertexHelper.isProjectGroup reports the parent, and the
        // name passes through VertexHelper.cleanName first.
        boolean isDailyOrDeleted = VertexHelper.isProjectGroup(parent);
        String parentSimpleName = VertexHelper.cleanName(parent.name, true, true);

        String parentCreator = isDailyOrDeleted
                ? null
                : parent.creator;

        return new SimpleVertexEntity(parentCreator, parent.org, parentSimpleName);
    }

    public static List<String> getActualKeywordList(@NonNull String orgInfo,
                                                    List<String> keywordList,
                                                    @Nullable String creator,
                                                    @Nullable VertexWrapperEntity parent,
                                                    boolean isChecked) {

        // When VertexHelper.isProjectId accepts orgInfo, every keyword entity gets a null creator.
        // keywordList and its entries must be non-null because each name is trimmed.
        boolean isUnknown = VertexHelper.isProjectId(orgInfo);
        List<SimpleVertexEntity> tmpList = new ArrayList<>(keywordList.size());
        for (String name : keywordList) {
            tmpList.add(new SimpleVertexEntity(isUnknown ? null : creator, orgInfo, name.trim()));
        }

        LogUtils.log(Log.INFO, tag, "getActualKeywordList: keywordList=" + tmpList);

        // [父]
        List parentsNameList = null;
        if (parent != null) {
            // 父辈在前
            tmpList.add(0, toSimpleEntity(parent));
            // 子辈 or 后辈
            List<String> keySet = isChecked
                    ? parent.noteChildIdList
                    : parent.childIdList;
            if (CollectionUtils.isNotEmpty(keySet)) {
                VertexIdResolver idResolver = new VertexIdResolver(orgInfo);
                parentsNameList = (List) Stream.of(keySet).map(idResolver).collect(Collectors.toList());
                LogUtils.log(Log.VERBOSE, tag, "getActualKeywordList: 00 childNameList=" + parentsNameList);
                // The resolved child entries go in right after the parent, so tmpList reads
                // parent, children, then keywords.
                tmpList.addAll(1, parentsNameList);
            }
        }

        List actualKeywordList = (List) Stream.of(tmpList).collect(Collectors.toList());

        LogUtils.log(Log.VERBOSE, tag, "getActualKeywordList: 00 actualKeywordList=" + actualKeywordList);

        // Undoes the insertions on the copy, with one removal at index 0 for the parent and one
        // per child. For example, keywords [a, b] and two children give [P, c1, c2, a, b], which
        // shrinks back to [a, b]. Only keyword entries reach VertexNameGetter, and an empty result
        // is a new empty list rather than null.
        if (parent != null) {
            // 1. 主辈
            actualKeywordList.remove(0);

            // 2. 子辈
            if (CollectionUtils.isNotEmpty(parentsNameList)) {
                for (int i = 0; i < parentsNameList.size(); i++) {
                    LogUtils.log(Log.INFO, tag, "getActualKeywordList: 00 childNameList.get(i)=" + parentsNameList.get(i));
                    actualKeywordList.remove(0);
                }
            }

            // 3. [父]：父辈关键字列表恒为空
            List<String> parentsKeywordList = null;
            if (CollectionUtils.isNotEmpty(parentsKeywordList)) {
                throw new NullPointerException();
            }
        }
        LogUtils.log(Log.WARN, tag, "getActualKeywordList: 11 actualKeywordList=" + actualKeywordList);

        List<String> actualSimpleNameList = new ArrayList<>(0);
        if (CollectionUtils.isNotEmpty(actualKeywordList)) {
            actualSimpleNameList = (List<String>) Stream.of(actualKeywordList)
                    .map(VertexNameGetter.INSTANCE)
                    .collect(Collectors.toList());

        }
        return actualSimpleNameList;
    }

    public static void insertAtSelection(EditText et, String s, String appendName,
                                         boolean specialKeywordFlag) {
        // Replaces the selection [start, end) of s, which should be the field's current text, then
        // puts the caret at start plus appendName's length in both branches. StringBuilder.replace
        // throws StringIndexOutOfBoundsException when start is negative, past s.length() or past
        // end, as happens with a -1 selection.
        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        if (specialKeywordFlag) {
            // With the flag set, the inserted text is an empty quote pair rather than appendName.
            String specialKeywordName = String.format("%s%s", LEFT_SINGLE_QUOTE, RIGHT_SINGLE_QUOTE);
            int cursorOffset = appendName.length();
            StringBuilder sb = new StringBuilder(s);
            sb.replace(start, end, specialKeywordName);
            et.setText(sb.toString());
            et.setSelection(start + cursorOffset);
        } else {
            int cursorOffset = appendName.length();
            StringBuilder sb = new StringBuilder(s);
            sb.replace(start, end, appendName);
            et.setText(sb.toString());
            et.setSelection(start + cursorOffset);
        }
    }

    /**
     * 按不在单引号之间的点分割字符串
     *
     * @param src 操作字符串
     * @return 分割后的非空子串列表
     */
    public static List<String> separateByDotNotBetweenSingleQuotes(String src) {
        // Traced examples: "'a'.'b'" splits at index 3 into "'a'" and "'b'". In "'a .b'" the dot
        // lies inside the quotes, so the whole string stays one part.
        List<String> parts = new ArrayList<>();

        Set<Integer> indexSet = new LinkedHashSet<>();
        Set<Integer> occurrences = new LinkedHashSet<>();
        // Characters other than ASCII letters, digits, dots and parentheses count as symbols. The
        // first regex captures a dot followed by at least one symbol, and the second a dot
        // preceded by at least one. So a dot between two letters, as in "a.b", is never a split
        // point, and neither is a trailing dot after a letter.
        String[] regexList = {
                String.format("%s*?(\\.)%s+?", "[^(a-zA-Z0-9\\.)]", "[^(a-zA-Z0-9\\.)]"),
                String.format("%s+?(\\.)%s*?", "[^(a-zA-Z0-9\\.)]", "[^(a-zA-Z0-9\\.)]"),
        };

        for (String regex : regexList) {
            LogUtils.log(Log.VERBOSE, tag, "separateByDotNotBetweenSingleQuotes: regex=" + regex);
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(src);
            while (m.find()) {
                LogUtils.log(Log.VERBOSE, tag, "separateByDotNotBetweenSingleQuotes: m.group(0)=" + m.group(0)
                        + " m.group(1)=" + m.group(1));
                if (StringUtils.isNotBlank(m.group(1))) {
                    int index = m.start(1);
                    LogUtils.log(Log.VERBOSE, tag, "separateByDotNotBetweenSingleQuotes: index=" + index);
                    // occurrences holds every dot already checked, so the second regex does not
                    // test it again. indexSet keeps only the dots that become split points.
                    if (occurrences.contains(index)) {
                        continue;
                    }
                    occurrences.add(index);

                    boolean isWrapped = isDotWrappedByEnSingleQuotes(src, index);
                    boolean result = isWrapped || isDotWrappedByCnSingleQuotes(src, index);
                    if (!result) {
                        indexSet.add(index);
                    }
                }
            }
        }
        LogUtils.log(Log.VERBOSE, tag, "separateByDotNotBetweenSingleQuotes: 00 indexSet=" + indexSet);

        // 重排
        List<Integer> indexList = Stream.of(indexSet)
                .sorted(Comparator.naturalOrder())
                .collect(Collectors.toList());

        // Sorting matters because the second regex can report dots that lie before those found by
        // the first.
        LogUtils.log(Log.VERBOSE, tag, "separateByDotNotBetweenSingleQuotes: 11 indexList=" + indexList);
        if (CollectionUtils.isNotEmpty(indexList)) {
            AtomicInteger leftIndex = new AtomicInteger();
            AtomicInteger rightIndex = new AtomicInteger();

            String s;
            for (Integer index : indexList) {
                rightIndex.set(index);
                // A split dot at index 0 gives no leading part. leftIndex always moves past the
                // dot, and empty pieces between adjacent split dots are not added.
                if (index > 0) {
                    s = src.substring(leftIndex.get(), rightIndex.get());
                    if (!StringUtils.isEmpty(s)) {
                        parts.add(s);
                    }
                }
                leftIndex.set(index + 1);
            }

            // Adds the text after the last split dot unless that dot is the final character.
            if (leftIndex.get() < src.length()) {
                s = src.substring(leftIndex.get());
                if (!StringUtils.isEmpty(s)) {
                    parts.add(s);
                }
            }
        } else {
            // With no split point the whole src is the only part, even when src is empty.
            parts.add(src);
        }

        return parts;
    }

    /**
     * 检测点是否在左右单引号之间（英文）
     *
     * @param src   操作字符串
     * @param index 待检测点的索引
     * @return 如果点存在于匹配的左右单引号之间，则返回true，反之false
     */
    private static boolean isDotWrappedByEnSingleQuotes(String src, int index) {
        final String funcName = "checkDotWrapBySingleQuotesEn";
        boolean isWrapped;

        // Each alternative is a quoted span containing a dot, bounded by the start or end of the
        // string or by a dot on either side. [\s\S]* is greedy, so one match can cover several
        // quoted segments.
        String regex = "^'[\\s\\S]*\\.[\\s\\S]*'$|\\.'[\\s\\S]*\\.[\\s\\S]*'$|^'[\\s\\S]*\\.[\\s\\S]*'\\.|\\.'[\\s\\S]*\\.[\\s\\S]*'\\.";
        boolean isFound = false;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(src);
        while (m.find()) {
            LogUtils.log(Log.VERBOSE, tag, funcName + ": m.start()=" + m.start() + " m.end()=" + m.end() + " index=" + index);
            // The dot must lie strictly inside the match: not on its first character, which may be
            // a leading dot, and not on its last, which is the closing quote or a trailing dot.
            if (m.end() - m.start() < 3 // 较小的可单跳过，不满足引号最小个数特征
                    // 如果点存在于引号对之间
                    || (index <= m.start()
                    || index >= m.end() - 1)) {
                continue;
            }
            // 点两边为引号中的点
            if (isDotAdjacentQuoted(src, index, "'[\\s\\S]*?'(\\.)[\\s\\S]*?")
                    || isDotAdjacentQuoted(src, index, "'[\\s\\S]*'(\\.)[\\s\\S]*?")
                    || isDotAdjacentQuoted(src, index, "[\\s\\S]*?(\\.)'[\\s\\S]*?'")
                    || isDotAdjacentQuoted(src, index, "[\\s\\S]*?(\\.)'[\\s\\S]*'")) {
                // A dot right after a closing quote or right before an opening quote sits between
                // quoted segments. Lazy and greedy variants are both tried because each find
                // resumes after the previous match, so they land on different quote-dot pairs. In
                // "'a'.'b'" the first pattern hits index 3.
                continue;
            }
            isFound = true;
            break;
        }
        LogUtils.log(Log.VERBOSE, tag, funcName + ": isFound=" + isFound);
        isWrapped = isFound;
        return isWrapped;
    }

    /**
     * 检测点是否在左右单引号之间（中文）
     *
     * @param src   操作字符串
     * @param index 待检测点的索引
     * @return 如果点存在于匹配的左右单引号之间，则返回true，反之false
     */
    private static boolean isDotWrappedByCnSingleQuotes(String src, int index) {
        final String funcName = "checkDotWrapBySingleQuotesCn";
        boolean isWrapped;

        // Same procedure as the English check, with the Chinese left and right single quotes in
        // place of the apostrophe.
        String regex = "^‘[\\s\\S]*\\.[\\s\\S]*’$|\\.‘[\\s\\S]*\\.[\\s\\S]*’$|^‘[\\s\\S]*\\.[\\s\\S]*’\\.|\\.‘[\\s\\S]*\\.[\\s\\S]*’\\.";
        boolean isFound = false;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(src);
        while (m.find()) {
            LogUtils.log(Log.VERBOSE, tag, funcName + ": m.start()=" + m.start() + " m.end()=" + m.end() + " index=" + index);
            if (m.end() - m.start() < 3 // 较小的可单跳过，不满足引号最小个数特征
                    // 如果点存在于引号对之间
                    || (index <= m.start()
                    || index >= m.end() - 1)) {
                continue;
            }
            // 点两边为引号中的点
            if (isDotAdjacentQuoted(src, index, "‘[\\s\\S]*?’(\\.)[\\s\\S]*?")
                    || isDotAdjacentQuoted(src, index, "‘[\\s\\S]*’(\\.)[\\s\\S]*?")
                    || isDotAdjacentQuoted(src, index, "[\\s\\S]*?(\\.)‘[\\s\\S]*?’")
                    || isDotAdjacentQuoted(src, index, "[\\s\\S]*?(\\.)‘[\\s\\S]*’")) {
                continue;
            }
            isFound = true;
            break;
        }
        LogUtils.log(Log.VERBOSE, tag, funcName + ": isFound=" + isFound);
        isWrapped = isFound;
        return isWrapped;
    }

    public static List<String> splitByDot(String src) {
        return splitKeywords(src, true);
    }

    /** Same as {@link #splitByDot}: keywords split at unquoted dots, quotes completed. */
    public static List<String> split(String src) {
        return splitByDot(src);
    }

    public static List<String> splitKeywords(String src, boolean isCompleteQuotes) {
        List<String> resultList = new ArrayList<>();

        /*
         保存所有在点两边且单引号之外的点的索引，
         注意：
            源字符串中点所在的情形支持（边界除外）：
            1. 点在起始引号
            2. 点在结束引号
            3. 点两边为引号中的点
         */
        List<String> parts = separateByDotNotBetweenSingleQuotes(src);
        // Only with the flag set is each part adjusted. A part with stray symbols is quoted first,
        // and then any part matching singleQuoteWrapPattern goes to stripQuotes, including parts
        // completeQuotes has just changed. Without the flag, the split list is returned as it is.
        if (isCompleteQuotes) {
            String orig;
            for (String part : parts) {
                orig = part;
                // 单引号缺失补齐
                if (hasSpecialSymbolNotBetweenSingleQuotes(part)) {
                    orig = completeQuotes(part);
                }
                // 移除无效引号，如 '10'
                if (isSingleQuoteWrapped(orig)) {
                    orig = stripQuotes(orig);
                }
                resultList.add(orig);
            }
        } else {
            resultList = parts;
        }

        return resultList;
    }
}
