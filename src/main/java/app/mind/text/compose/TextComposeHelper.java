/*
 * Builds the styled text for a chain of vertices shown in a TextView, working on a builder that
 * already holds the vertex names joined by the separator. generateBackgroundSpanString measures
 * each vertex name and its note names one by one through updateBackgroundSpanOfStr. That call uses
 * TextAdaptUtils.adaptText to lay the text out into lines in a shadow StringBuilder. Next,
 * insertLineSeparators copies those line breaks into the builder, replaceTailWithEllipsis cuts the
 * overflow, and the result is split into paragraphs and lines. Each line is paired with its vertex
 * or a note copy and styled by generateBackgroundSpan. colorNoteMarks runs last. Progress between
 * calls is shared through one-element arrays that the callee updates in place.
 */
package app.mind.text.compose;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.ArraySet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.performance.annotation.ElapsedTimeMonitor;

import app.text.span.HighlightSpan;
import app.text.span.LongPressLinkMovement;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.group.cache.GroupPermissionChecker;
import app.group.cache.PureGroupCache;
import app.util2.StringUtils;
import app.util2.ResourceUtils;
import app.util2.TimingUtils;
import app.util2.ListUtils;
import app.util2.SpanUtils;
import app.util2.CollectionUtils;
import app.common.support.AppConfig;
import app.text.measure.MeasureText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless helper: every member is static, and the only shared state is the join-point data set
 * up once in the static block.
 */
public class TextComposeHelper {

    public static final String tag = TextComposeHelper.class.getSimpleName();
    // 换行分隔符
    public static final String lineSeparator = VertexSpanBuilder.NEWLINE;

    public static final String baseKey = MeasureText.measureWord;

    /**
     * Static part of the timed join point at generateBackgroundSpanString, for the timing calls
     * around it in VertexSpanBuilder.updateViewPosition.
     */
    public static final JoinPoint.StaticPart joinPointStaticPart;

    /**
     * The ElapsedTimeMonitor annotation of generateBackgroundSpanString, read once and kept here.
     */
    public static Annotation monitorAnnotation;

    static {
        // Builds the AspectJ static join point for generateBackgroundSpanString by reflection, so
        // timing code elsewhere can refer to that method's signature without repeating the lookup
        // on every call.
        Factory factory = new Factory("TextComposeHelper.java", TextComposeHelper.class);
        Method timed = null;
        // The loop does not stop at the first match; only one method of this class has that name,
        // so the last match is also the only one.
        for (Method method : TextComposeHelper.class.getDeclaredMethods()) {
            if (method.getName().equals("generateBackgroundSpanString")) {
                timed = method;
            }
        }
        // new String[n] gives an array of the right length whose entries are all null, since these
        // reflection calls carry no parameter names; the source line passed is 0.
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig(timed.getModifiers(), timed.getName(), TextComposeHelper.class, timed.getParameterTypes(),
                        new String[timed.getParameterCount()], timed.getExceptionTypes(), timed.getReturnType()), 0);
    }

    /**
     * Pairs strList.get(i) with vertexWrapperEntityList.get(i), finds that string in builder from
     * index[0] onward, and attaches a HighlightSpan whose colors, typeface, underline, target
     * ranges and description split come from the vertex. Strings beyond the end of the vertex list
     * get a transparent span from startIndex to the end of builder. index, isFirstSubitemHandled
     * and indexHandleSet are owned by the caller and change here, so each call carries on from
     * where the previous line of the same paragraph stopped.
     */
    @ElapsedTimeMonitor
    public static void generateBackgroundSpan(TextView tv, SpannableStringBuilder builder,
                                              List<VertexWrapperEntity> vertexWrapperEntityList,
                                              List<String> strList,
                                              int[] index, String[] subStrArr, int[] totalStrOffset,
                                              int subStrArrIndex,
                                              int radius, List<String> currentSubitemList,
                                              boolean[] isFirstSubitemHandled,
                                              boolean isFirstSubStrBlank,
                                              boolean needPureVertexName, boolean excludeChildren,
                                              List<Pair<Integer, Integer>> indexPairList, boolean targetNeedEmphasize,
                                              boolean pureStyle, List<Pair<Integer, Integer>> actualIndexPairList,
                                              Set<Integer> indexHandleSet,
                                              VertexWrapperEntity targetVertexWrapperEntity,
                                              String str1, List<Pair<Integer, Integer>> donorDescIndexPairList,
                                              int startIndex, Set<Integer> quoteIndexSet,
                                              int descSize) {
        for (int i = 0; i < strList.size(); i++) {
            String str = strList.get(i);
            if (i < vertexWrapperEntityList.size()) {
                VertexWrapperEntity vertexWrapperEntity = vertexWrapperEntityList.get(i);
                // The search starts at index[0], so a name that occurs twice maps to successive
                // occurrences; for example, in "ab ab" the first "ab" is found at 0 and index[0]
                // becomes 2, so the second is found at 3.
                int valueIndex = builder.toString().indexOf(str, index[0]);
                int start = valueIndex;
                int end = valueIndex + str.length();
                // index[0] is the caller's fromIndex, shared across all paragraphs, so the next
                // string is searched after this one.
                index[0] = valueIndex + str.length();
                // 构造 span
                final int colorId = R.color.common_transparent;
                int color = ResourceUtils.getColor(colorId);
                HighlightSpan span = new HighlightSpan(tv.getContext(), color, radius);
                int subitemIndex = ListUtils.indexOfString(currentSubitemList, vertexWrapperEntity.id);
                // The icon-first-character style applies only to the first line of a paragraph, to
                // the second line when the first is blank, or to the second line when this vertex
                // is the first note child and has not yet been styled.
                if (subStrArrIndex == 0 || (isFirstSubStrBlank && subStrArrIndex == 1)
                        || (subStrArrIndex == 1 && subitemIndex == 0 && !isFirstSubitemHandled[0])) {
                    if (subStrArrIndex == 0 && subitemIndex == 0) {
                        isFirstSubitemHandled[0] = true;
                    }
                    // Only non-title placeholders in full-name mode get this: the one character at
                    // valueIndex is drawn in the icon typeface with the fill colors.
                    if (!needPureVertexName && !vertexWrapperEntity.vertexExt.isTitleNow && VertexHelper.isPlaceholder(vertexWrapperEntity)) {
                        // 首字符以图标字体显示
                        span.selectStart = valueIndex;
                        span.selectEnd = valueIndex + 1;
                        span.selectedColorRes = R.color.common_color_fill_02;
                        span.backgroundColor = ResourceUtils.getColor(R.color.common_color_fill_00);
                        span.selectedTypeface = FontUtils.getInstance().loadIconTypeface(tv.getContext());
                    }
                }

                boolean isIconVertex = VertexHelper.isIconVertex(vertexWrapperEntity);
                // getTextColorId gives the base color; the full-name branch below may replace it,
                // and pure-name mode may turn the target vertex blue.
                int textColorId = getTextColorId(vertexWrapperEntity, isIconVertex, pureStyle);
                String TAG = AppConfig.sdkVersion;
                span.textColor = ResourceUtils.getColor(textColorId);
                span.backgroundColor = ResourceUtils.getColor(colorId);
                // In full-name mode the placeholder color wins over the green tint, and the green
                // tint is skipped for vertices currently shown as titles.
                if (!needPureVertexName) {
                    boolean needGreenTint = VertexHelper.needGreenTint(vertexWrapperEntity);
                    if (VertexHelper.isPlaceholder(vertexWrapperEntity)) {
                        textColorId = R.color.common_color_label_placeholder;
                    } else if (needGreenTint && !vertexWrapperEntity.vertexExt.isTitleNow) {
                        textColorId = R.color.common_color_tint_green;
                    }
                    span.textColor = ResourceUtils.getColor(textColorId);
                    // One data flag gives a yellow background and another gives a strikethrough;
                    // an underline appears when the vertex has any URLs. The strike color uses the
                    // same resource as the text, so it follows the placeholder or green override.
                    boolean isHighlightNow = VertexHelper.containsDataFlag(vertexWrapperEntity.data, "hl");
                    span.underlined = CollectionUtils.isNotEmpty(vertexWrapperEntity.vertexUrls);
                    span.strikethrough = VertexHelper.containsDataFlag(vertexWrapperEntity.data, "c");
                    span.backgroundColor = isHighlightNow ? ResourceUtils.getColor(R.color.common_color_tint_yellow_lv2)
                            : ResourceUtils.getColor(colorId);
                    span.underlineColorRes = R.color.common_color_fill_02;
                    // 删除线颜色与 span 文字颜色一致
                    span.strikeColorRes = textColorId;
                    if (excludeChildren) {
                        span.baseTypeface = Typeface.DEFAULT_BOLD;
                    }
                    // 高亮与目标顶点名称匹配的文字
                    if (CollectionUtils.isNotEmpty(indexPairList)) {
                        span.rangeColorRes = R.color.common_color_tint_blue;
                        if (targetNeedEmphasize) {
                            span.rangeTypeface = Typeface.DEFAULT_BOLD;
                        }
                        List<Pair<Integer, Integer>> tmpIndexPairList = new ArrayList<>();
                        List<Pair<Integer, Integer>> tmpActualIndexPairList = new ArrayList<>();
                        // Leftover ranges from an earlier string of this paragraph are already in
                        // builder positions, so they are split without shifting (isSubstrList
                        // false).
                        if (CollectionUtils.isNotEmpty(actualIndexPairList)) {
                            // 接着分割上次剩下的 actualIndexPairList
                            splitIndexPairList(actualIndexPairList, tmpIndexPairList, tmpActualIndexPairList, start, end, false);
                            String msg1 = "generateBackgroundSpan: 11 tmpActualIndexPairList=" + tmpActualIndexPairList;
                            indexHandleSet.add(subStrArrIndex);
                            // Reassigning the parameter affects only the later strings of this
                            // strList loop; the caller's list keeps whatever splitIndexPairList
                            // added to it.
                            actualIndexPairList = tmpActualIndexPairList;
                        } else {
                            boolean isSubitemNow = vertexWrapperEntity.vertexExt.isSubitemNow;
                            indexPairList.size();
                            indexHandleSet.size();
                            // Fresh ranges are shifted by start and split only while fewer lines
                            // have claimed ranges than there are matches; each claiming line index
                            // is added to indexHandleSet.
                            if (indexPairList.size() > indexHandleSet.size()) {
                                splitIndexPairList(indexPairList, tmpIndexPairList, actualIndexPairList, start, end, true);
                                String msg1 = "generateBackgroundSpan: 11 actualIndexPairList=" + actualIndexPairList;
                                indexHandleSet.add(subStrArrIndex);
                            }
                        }
                        // Only the part of each range that falls within [start, end] is drawn on
                        // this span; the remainder waits in actualIndexPairList.
                        span.ranges = tmpIndexPairList;
                    }
                } else if (targetVertexWrapperEntity != null && targetVertexWrapperEntity.id.equals(vertexWrapperEntity.id)) {
                    span.textColor = ResourceUtils.getColor(R.color.common_color_tint_blue);
                }
                span.horizontalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_3);
                span.verticalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_3);
                // For icon vertices the first character is drawn in the icon typeface and the span
                // is enabled; the pressed color is also pushed to the TextView's movement method.
                if (isIconVertex) {
                    span.selectStart = valueIndex;
                    span.selectEnd = valueIndex + 1;
                    int selectedColorRes = span.selectedColorRes = FavoriteChainLabels.selectedIconColorRes;
                    span.selectedTypeface = FontUtils.getInstance().loadIconTypeface(tv.getContext());
                    span.enabled = true;
                    // The cast needs the TextView's movement method to be a LongPressLinkMovement
                    // or null; any other type throws ClassCastException.
                    LongPressLinkMovement movementMethod = (LongPressLinkMovement) tv.getMovementMethod();
                    if (movementMethod != null) {
                        movementMethod.pressedTextColor = selectedColorRes;
                    }
                }
                // 终点是否在描述区间内
                boolean cond = false;
                int oldEndIndex = end;
                // Description ranges decide how the text is split: a string lying wholly inside
                // one range becomes all description (cond), and a range that starts inside the
                // string cuts end back to that start so the tail becomes description.
                if (CollectionUtils.isNotEmpty(donorDescIndexPairList)) {
                    String msg = "generateBackgroundSpan: donorDescIndexPairList=" + donorDescIndexPairList;
                    for (Pair<Integer, Integer> pair : donorDescIndexPairList) {
                        // Only the first pair that matches either test is used, because both
                        // branches break.
                        if (start >= pair.first && start <= pair.second && end >= pair.first && end <= pair.second) {
                            cond = true;
                            break;
                        } else if (pair.first >= start && pair.first <= end) {
                            end = pair.first;
                            break;
                        }
                    }
                }

                HighlightSpan decorationSpan;
                // startIndex is the cut point returned by replaceTailWithEllipsis, or -1. Text
                // from it onward gets a transparent span. For example, with start 40, end 50 and
                // startIndex 45, the vertex span covers [40,45) and the transparent span covers
                // [45,50).
                if (!cond) {
                    if (startIndex >= 0 && startIndex < end) {
                        builder.setSpan(span, start, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(generateTransparentSpan(colorId), startIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // end < oldEndIndex only when a description range cut the string; the part
                        // from the cut to the original end is styled with the description span.
                        if (end < oldEndIndex) {
                            // 描述部分
                            decorationSpan = generateTitleSpan(colorId, descSize);
                            if (startIndex >= 0 && startIndex < oldEndIndex) {
                                builder.setSpan(decorationSpan, end, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(generateTransparentSpan(colorId), startIndex, oldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                builder.setSpan(decorationSpan, end, oldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                } else {
                    // The whole string is description, so the vertex span built above is not
                    // attached here; only the description span and, after startIndex, a
                    // transparent span are.
                    decorationSpan = generateTitleSpan(colorId, descSize);
                    if (startIndex >= 0 && startIndex < oldEndIndex) {
                        builder.setSpan(decorationSpan, start, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(generateTransparentSpan(colorId), startIndex, oldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(decorationSpan, start, oldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // Reached when strList has more strings than vertices, such as text following a
                // close mark; everything from startIndex to the end of builder is made
                // transparent.
                vertexWrapperEntityList.size();
                String TAG = AppConfig.sdkVersion;
                builder.setSpan(generateTransparentSpan(R.color.common_transparent), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Lays out and styles builder for the vertex chain and returns the same builder. Phase one
     * measures each name and its notes to place line breaks in sb; phase two moves those breaks
     * into builder, truncates it, and styles each line. TextView text size is changed during
     * measuring and reset to contentSize afterwards.
     */
    @ElapsedTimeMonitor
    public static SpannableStringBuilder generateBackgroundSpanString(TextView tv, int layoutWidth,
                                                                      SpannableStringBuilder builder, VertexWrapperEntity parentVertexWrapperEntity,
                                                                      List<VertexWrapperEntity> vertexWrapperEntityList,
                                                                      boolean excludeSelf, boolean excludeChildren,
                                                                      boolean needPureVertexName,
                                                                      boolean filterFavorite, boolean filterQuestion,
                                                                      boolean pureStyle,
                                                                      VertexWrapperEntity targetVertexWrapperEntity,
                                                                      String separator, int maxLines, int contentSize, int descSize, boolean isDeleteHistory,
                                                                      boolean targetNeedEmphasize, String org) {
        // 先将所有字符串整合, 然后适配再分行
        String key = "generateBackgroundSpanStringOptimum_11_" + builder;
        // The timing keys include builder's text, so each distinct text gets its own timer.
        TimingUtils.start(key);
        StringBuilder sb = new StringBuilder();
        SparseArray<Integer> map = new SparseArray<>();
        ArraySet<Integer> lineIndexHandleSet = new ArraySet<>();
        // 当前行下标
        int[] beginIndex = new int[]{0};
        // 笔记部分的查找起点
        int[] totalOffset = new int[]{0};
        // beginIndex carries the current line index from one measuring call to the next; a return
        // of -1 stops the outer loop.
        for (int i = 0; i < vertexWrapperEntityList.size(); i++) {
            VertexWrapperEntity vertexWrapperEntity = vertexWrapperEntityList.get(i);
            if (vertexWrapperEntity == null) {
                LogUtils.log(Log.VERBOSE, tag, "generateBackgroundSpanStringOptimum: parentVertexWrapperEntity=" + parentVertexWrapperEntity);
            }
            // The display name depends on the pure-name and favorite/question filters; it must
            // occur in builder, because updateBackgroundSpanOfStr searches for it there.
            String name = VertexHelper.getDisplayName(vertexWrapperEntity, needPureVertexName, filterFavorite, filterQuestion);
            StringBuilder strBuilder = new StringBuilder(name);
            boolean isFirstVertexWrapperEntity = false;
            // Unless excludeSelf is set, the first vertex is the chain's own vertex and gets no
            // description and no notes.
            if (!excludeSelf && i == 0) {
                isFirstVertexWrapperEntity = true;
            }

            String desc;
            boolean descRequireNewline;
            // Both branches yield no description, so endSubitemNow below depends only on the
            // sub-item and note lists.
            if (!isFirstVertexWrapperEntity) {
                Pair<Boolean, String> descPair = new Pair<>(Boolean.FALSE, null);
                descRequireNewline = descPair.first;
                desc = descPair.second;
            } else {
                desc = null;
                descRequireNewline = false;
            }
            List<String> subitemList = new ArrayList<>(0);
            String log = "generateBackgroundSpanStringOptimum: vertexWrapperEntity.id=" + vertexWrapperEntity.id
                    + " vertexWrapperEntity.name=" + vertexWrapperEntity.name
                    + " subitemList=" + subitemList;
            List<String> noteChildIdList = VertexHelper.getNoteChildIdList(vertexWrapperEntity);
            String log1 = "generateBackgroundSpanStringOptimum: vertexWrapperEntity.id=" + vertexWrapperEntity.id
                    + " vertexWrapperEntity.name=" + vertexWrapperEntity.name
                    + " noteChildIdList=" + noteChildIdList;
            // In pure-name mode, or for the own vertex, notes are dropped, so no note text is
            // measured or styled for them.
            if (isFirstVertexWrapperEntity || needPureVertexName) {
                subitemList = new ArrayList<>(0);
                noteChildIdList = new ArrayList<>(0);
            }
            // subitemList is always empty here, so endSubitemNow is true exactly when the vertex
            // has no note children; it is passed on as isCombined.
            boolean endSubitemNow = CollectionUtils.isEmpty(subitemList) && CollectionUtils.isEmpty(noteChildIdList) && StringUtils.isBlank(desc);
            float textSize = contentSize;
            // A new {0} search start means each name is looked up from the beginning of builder,
            // so a name repeated earlier resolves to its first occurrence.
            if (updateBackgroundSpanOfStr(sb, tv, builder, vertexWrapperEntityList.size(), map, lineIndexHandleSet, layoutWidth,
                    i, separator, endSubitemNow, false, textSize, textSize, maxLines, strBuilder.toString(),
                    beginIndex, new int[]{0})) {
                break;
            }
            // With desc always null in this method, this second measuring pass does not run.
            if (descRequireNewline && !StringUtils.isBlank(desc)) {
                boolean isSubitemListEmpty = CollectionUtils.isEmpty(subitemList);
                if (updateBackgroundSpanOfStr(sb, tv, builder, vertexWrapperEntityList.size(), map, lineIndexHandleSet, layoutWidth,
                        i, separator, isSubitemListEmpty, false, descSize, textSize, maxLines, desc,
                        beginIndex, new int[]{0})) {
                    break;
                }
            }

            // Notes are measured as a list framed by the open and close marks, using the shared
            // totalOffset so each search continues after the previous note text.
            if (!needPureVertexName) {
                boolean subitemLoopBreak;
                // 附加顶点笔记
                if (CollectionUtils.isNotEmpty(noteChildIdList)) {
                    // Sized for the note names plus the two marks; NameCollector gets this list
                    // together with each note id, and the loop below reads entries between the
                    // marks as one per note id.
                    List<String> wrapperList = new ArrayList<>(noteChildIdList.size() + 2);
                    wrapperList.add(VertexSpanBuilder.OPEN_NOTE_MARK);
                    NameCollector noteConsumer = new NameCollector(org, isDeleteHistory, needPureVertexName, filterFavorite, filterQuestion, wrapperList);
                    Iterator<String> iterator = null;
                    // Goes through noteChildIdList once, handing each id to the collector; the
                    // iterator is created on the first pass.
                    while (true) {
                        if (iterator == null) {
                            iterator = noteChildIdList.iterator();
                        }
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (iterator == null) {
                            iterator = noteChildIdList.iterator();
                        }
                        noteConsumer.accept(iterator.next());
                    }
                    wrapperList.add(VertexSpanBuilder.CLOSE_NOTE_MARK);
                    subitemLoopBreak = false;
                    // Each wrapper entry (open mark, note names, close mark) is measured with
                    // needNewline set to true; a true result ends both this loop and the outer
                    // vertex loop.
                    for (int k = 0; k < wrapperList.size(); k++) {
                        String item = wrapperList.get(k);
                        StringBuilder itemBuilder = new StringBuilder(item);
                        wrapperList.size();
                        String description;
                        boolean descRequireNewline1;
                        if (k > 0 && k < wrapperList.size() - 1) {
                            VertexHelper.getNoteDisplayName(org, noteChildIdList.get(k - 1), isDeleteHistory);
                            Pair<Boolean, String> descPair = new Pair<>(Boolean.FALSE, null);
                            descRequireNewline1 = descPair.first;
                            description = descPair.second;
                        } else {
                            description = null;
                            descRequireNewline1 = false;
                        }
                        // False for the open mark (k = 0) and the last note (k = size - 2), true
                        // otherwise. With two notes, size is 4 and k = 0..3 gives false, true,
                        // false, true.
                        boolean endSubitemNow1 = k != 0 && k != wrapperList.size() - 2 && StringUtils.isBlank(description);
                        subitemLoopBreak = updateBackgroundSpanOfStr(sb, tv, builder, wrapperList.size(), map, lineIndexHandleSet, layoutWidth,
                                k, separator, endSubitemNow1, true, textSize, textSize, maxLines, itemBuilder.toString(),
                                beginIndex, totalOffset);
                        if (subitemLoopBreak) {
                            break;
                        }
                        if (descRequireNewline1 && !StringUtils.isBlank(description)) {
                            boolean endSubitemNow2 = k != 0 && k != wrapperList.size() - 2;
                            subitemLoopBreak = updateBackgroundSpanOfStr(sb, tv, builder, wrapperList.size(), map, lineIndexHandleSet, layoutWidth,
                                    k, separator, endSubitemNow2, true, descSize, textSize, maxLines, description,
                                    beginIndex, totalOffset);
                        }
                    }
                } else {
                    subitemLoopBreak = false;
                }
                // Ends the vertex loop once any note could not be laid out.
                if (subitemLoopBreak) {
                    break;
                }
            }
        }
        // 恢复默认字体大小
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        String msg = "generateBackgroundSpanStringOptimum: 11 elapsedTime=" + TimingUtils.stop(key) + " target=" + builder;
        String key2 = "generateBackgroundSpanStringOptimum_22_" + builder;
        TimingUtils.start(key2);
        String internalKey = "generateBackgroundSpanStringInternalOptimum_11_" + builder;
        TimingUtils.start(internalKey);
        // This order is required: the separators must be in builder before truncation, so that
        // positions in sb match builder when the ellipsis index is taken.
        insertLineSeparators(builder, sb);
        // compactEndIndex is where truncation begins, or -1; generateBackgroundSpan makes
        // everything from there transparent.
        int compactEndIndex = replaceTailWithEllipsis(builder, sb, maxLines);
        msg = "generateBackgroundSpanStringInternalOptimum: 11 elapsedTime=" + TimingUtils.stop(internalKey) + " target=" + builder;
        if (builder.length() > 0) {
            String internalKey2 = "generateBackgroundSpanStringInternalOptimum_22_" + builder;
            TimingUtils.start(internalKey2);
            int radius = (int) ResourceUtils.getDimension(R.dimen.common_size_4);
            // String.split reads separator as a regex. Each piece is a vertex name, a note segment
            // or both, and trailing empty pieces are dropped.
            String[] strArr = builder.toString().split(separator);
            int[] totalStrOffset = {0};
            int[] fromIndex = {0};
            String internalKey2221 = "generateBackgroundSpanStringInternalOptimum_2221_" + builder;
            TimingUtils.start(internalKey2221);
            List<Pair<Integer, Integer>> donorDescIndexPairList = new ArrayList<>(0);
            msg = "generateBackgroundSpanStringInternalOptimum: 2221 elapsedTime=" + TimingUtils.stop(internalKey2221) + " target="
                    + builder;
            ArraySet<Integer> quoteIndexSet = new ArraySet<>();
            // vertexIndex, subitemIndex and subitemOffset map each piece to its vertex and note
            // child; subitemIndex is -1 while outside a note list.
            int[] vertexIndex = {0};
            int[] subitemIndex = {-1};
            int[] totalSubitemOffset = {0};
            int[] subitemOffset = {0};
            // Consecutive pieces belong to the same vertex until one ends it (isVertexEnd), then
            // vertexIndex moves on.
            for (int j = 0; j < strArr.length; j++) {
                // 当前顶点是否已处理完
                boolean[] isVertexEnd = {false};
                // vertexIndex advances only when a piece ends a vertex, so several pieces can
                // share one vertex.
                VertexWrapperEntity vertexWrapperEntity = vertexWrapperEntityList.get(vertexIndex[0]);
                List<String> subitemList = new ArrayList<>(0);
                msg = "generateBackgroundSpanStringInternalOptimum: 22 vertexWrapperEntity.id=" + vertexWrapperEntity.id
                        + " vertexWrapperEntity.name=" + vertexWrapperEntity.name
                        + " vertexWrapperEntity.data=" + vertexWrapperEntity.data + " subitemList=" + subitemList;
                List<String> copyNoteChildIdList = VertexHelper.getNoteChildIdList(vertexWrapperEntity);
                msg = "generateBackgroundSpanStringInternalOptimum: 22 vertexWrapperEntity.id=" + vertexWrapperEntity.id
                        + " vertexWrapperEntity.name=" + vertexWrapperEntity.name
                        + " vertexWrapperEntity.data=" + vertexWrapperEntity.data + " copyNoteChildIdList=" + copyNoteChildIdList;
                List<Pair<Integer, Integer>> indexPairList = new ArrayList<>();
                // The target name is matched only in full-name mode and only within the current
                // paragraph.
                if (!needPureVertexName && targetVertexWrapperEntity != null) {
                    String targetName = targetVertexWrapperEntity.name;
                    // The target name is matched literally and case-insensitively. With isWholeWord
                    // it is anchored, so only a paragraph equal to the name matches.
                    if (!StringUtils.isBlank(targetName)) {
                        targetName = Pattern.quote(targetName);
                    }
                    if (targetVertexWrapperEntity.vertexExt.isWholeWord) {
                        targetName = "^" + targetName + "$";
                    }
                    indexPairList = getIndexPairList(strArr[j], targetName);
                }
                // Tracks which lines of this paragraph have claimed target ranges; it is reset for
                // each paragraph together with actualIndexPairList.
                ArraySet<Integer> indexHandleSet = new ArraySet<>(indexPairList.size());
                List<Pair<Integer, Integer>> actualIndexPairList = new ArrayList<>();
                // Lines within the paragraph are split on the separator inserted by
                // insertLineSeparators.
                String[] subStrArr = strArr[j].split(lineSeparator);
                boolean[] isFirstSubitemHandled = {false};
                boolean isFirstSubStrBlank = false;
                for (int k = 0; k < subStrArr.length; k++) {
                    String str = subStrArr[k];
                    if (k == 0 && StringUtils.isBlank(str)) {
                        isFirstSubStrBlank = true;
                    }
                    if (!StringUtils.isBlank(str)) {
                        List<VertexWrapperEntity> vertexList = new ArrayList<>();
                        List<String> strList = new ArrayList<>();
                        int openIndex;
                        int closeIndex;
                        if (!needPureVertexName) {
                            openIndex = str.indexOf(VertexSpanBuilder.OPEN_NOTE_MARK);
                            closeIndex = str.indexOf(VertexSpanBuilder.CLOSE_NOTE_MARK);
                        } else {
                            closeIndex = -1;
                            openIndex = -1;
                        }
                        // An open mark starts the note list: subitemIndex resets to 0, so the
                        // first note child is used for the note text.
                        if (openIndex >= 0) {
                            subitemIndex[0] = 0;
                            if (openIndex == 0) {
                                // "(x)" with both marks closes the vertex in one piece; with no
                                // close mark the note list continues in later pieces.
                                if (closeIndex == str.length() - 1) {
                                    isVertexEnd[0] = true;
                                    strList.add(str.substring(openIndex + 1, closeIndex));
                                } else if (closeIndex < 0) {
                                    strList.add(str.substring(openIndex + 1));
                                }
                                // The flags are set on a new entity filled from the looked-up one,
                                // not on the looked-up entity itself.
                                VertexWrapperEntity noteWrapperEntity = VertexHelper.getVertexWrapperEntity(org, copyNoteChildIdList.get(subitemIndex[0]));
                                VertexWrapperEntity noteCopyEntity = new VertexWrapperEntity();
                                VertexHelper.copyVertexWrapperEntity(noteCopyEntity, noteWrapperEntity, false, false, false);
                                VertexWrapperEntity.VertexExt vertexExt = noteCopyEntity.vertexExt;
                                vertexExt.isSubitemNow = false;
                                vertexExt.isNoteNow = true;
                                vertexList.add(noteCopyEntity);
                            } else if (openIndex == str.length() - 1) {
                                strList.add(str.substring(0, openIndex));
                                vertexList.add(vertexWrapperEntity);
                            } else {
                                // Name, mark, note text and possibly more text share one line: the
                                // name maps to the vertex and the note text to the first note
                                // child. A third string after the close mark has no vertex and
                                // gets the transparent path.
                                if (closeIndex >= 0) {
                                    isVertexEnd[0] = true;
                                    strList.add(str.substring(0, openIndex));
                                    strList.add(str.substring(openIndex + 1, closeIndex));
                                    if (closeIndex < str.length() - 1) {
                                        strList.add(str.substring(closeIndex + 1));
                                    }
                                } else {
                                    strList.add(str.substring(0, openIndex));
                                    strList.add(str.substring(openIndex + 1));
                                }
                                vertexList.add(vertexWrapperEntity);
                                VertexWrapperEntity noteWrapperEntity = VertexHelper.getVertexWrapperEntity(org, copyNoteChildIdList.get(subitemIndex[0]));
                                VertexWrapperEntity noteCopyEntity = new VertexWrapperEntity();
                                VertexHelper.copyVertexWrapperEntity(noteCopyEntity, noteWrapperEntity, false, false, false);
                                VertexWrapperEntity.VertexExt vertexExt = noteCopyEntity.vertexExt;
                                vertexExt.isSubitemNow = false;
                                vertexExt.isNoteNow = true;
                                vertexList.add(noteCopyEntity);
                            }
                        } else if (closeIndex >= 0) {
                            // A close mark alone ends the note list and the vertex. The note index
                            // is the piece index minus the vertices and note pieces already used.
                            // For example, if vertex A is piece 0 and B's name with three notes
                            // fills pieces 1 to 3, pieces 2 and 3 map to notes 1 and 2.
                            msg = "generateListSplitByRoundBracket: xx str=" + str + " subitemIndex=" + subitemIndex
                                    + " splitIndex=" + j + " vertexIndex=" + vertexIndex[0] + " totalSubitemOffset=" + totalSubitemOffset[0];
                            isVertexEnd[0] = true;
                            // A line that is only the close mark adds no string, so nothing is
                            // styled for it.
                            if (str.length() > 1 && closeIndex == str.length() - 1) {
                                strList.add(str.substring(0, closeIndex));
                                msg = "generateListSplitByRoundBracket: xx vertexWrapperEntity.id=" + vertexWrapperEntity.id
                                        + " vertexWrapperEntity.name=" + vertexWrapperEntity.name + " currentSubitemList=" + copyNoteChildIdList;
                                VertexWrapperEntity noteWrapperEntity = VertexHelper.getVertexWrapperEntity(org,
                                        copyNoteChildIdList.get(j - vertexIndex[0] - subitemOffset[0]));
                                VertexWrapperEntity noteCopyEntity = new VertexWrapperEntity();
                                VertexHelper.copyVertexWrapperEntity(noteCopyEntity, noteWrapperEntity, false, false, false);
                                VertexWrapperEntity.VertexExt vertexExt = noteCopyEntity.vertexExt;
                                vertexExt.isSubitemNow = false;
                                vertexExt.isNoteNow = true;
                                vertexList.add(noteCopyEntity);
                            }
                        } else {
                            msg = "generateListSplitByRoundBracket: yy str=" + str + " subitemIndex=" + subitemIndex
                                    + " splitIndex=" + j + " vertexIndex=" + vertexIndex[0] + " totalSubitemOffset=" + totalSubitemOffset[0];
                            strList.add(str);
                            // A plain line inside a note list is a middle note; outside one it is
                            // part of the vertex name, and the vertex ends at its last line.
                            if (subitemIndex[0] >= 0) {
                                VertexWrapperEntity noteWrapperEntity = VertexHelper.getVertexWrapperEntity(org,
                                        copyNoteChildIdList.get(j - vertexIndex[0] - subitemOffset[0]));
                                VertexWrapperEntity noteCopyEntity = new VertexWrapperEntity();
                                VertexHelper.copyVertexWrapperEntity(noteCopyEntity, noteWrapperEntity, false, false, false);
                                VertexWrapperEntity.VertexExt vertexExt = noteCopyEntity.vertexExt;
                                vertexExt.isSubitemNow = false;
                                vertexExt.isNoteNow = true;
                                vertexList.add(noteCopyEntity);
                            } else {
                                if (k == subStrArr.length - 1) {
                                    isVertexEnd[0] = true;
                                }
                                vertexList.add(vertexWrapperEntity);
                            }
                        }
                        // Runs once per non-blank line; fromIndex, isFirstSubitemHandled,
                        // actualIndexPairList and indexHandleSet carry state between these calls.
                        generateBackgroundSpan(tv, builder, vertexList, strList, fromIndex, subStrArr, totalStrOffset, k, radius,
                                copyNoteChildIdList, isFirstSubitemHandled, isFirstSubStrBlank, needPureVertexName, excludeChildren,
                                indexPairList, targetNeedEmphasize, pureStyle, actualIndexPairList, indexHandleSet,
                                targetVertexWrapperEntity, str, donorDescIndexPairList, compactEndIndex, quoteIndexSet, descSize);
                    }
                    // Counts the line breaks between lines across all paragraphs.
                    if (k < subStrArr.length - 1) {
                        totalStrOffset[0]++;
                    }
                }
                msg = "generateBackgroundSpanStringInternalOptimum: 22 currentSubitemList=" + copyNoteChildIdList;
                // When a vertex ends, the note offset is rebased so that j - vertexIndex -
                // subitemOffset is 0 at the first piece of the next vertex.
                if (isVertexEnd[0]) {
                    vertexIndex[0]++;
                    subitemIndex[0] = -1;
                    totalSubitemOffset[0] += copyNoteChildIdList == null ? 0 : copyNoteChildIdList.size();
                    subitemOffset[0] = j + 1 - vertexIndex[0];
                }
            }
            msg = "generateBackgroundSpanStringInternalOptimum: 22 elapsedTime=" + TimingUtils.stop(internalKey2) + " target="
                    + builder;
            String internalKey3 = "generateBackgroundSpanStringInternalOptimum_33_" + builder;
            TimingUtils.start(internalKey3);
            // The marks keep plain black text whatever span was placed over them.
            colorNoteMarks(builder);
            msg = "generateBackgroundSpanStringInternalOptimum: 33 elapsedTime=" + TimingUtils.stop(internalKey3) + " target="
                    + builder;
        }
        msg = "generateBackgroundSpanStringOptimum: 22 elapsedTime=" + TimingUtils.stop(key2) + " target=" + builder;
        msg = "generateBackgroundSpanStringOptimum: 22 typefaceIconFont=" + FontUtils.getInstance().loadIconTypeface(tv.getContext());
        return builder;
    }

    /**
     * Span for text past the truncation point: fixed 16 size resource, black text, background from
     * bgColorId, vertical padding only.
     */
    public static HighlightSpan generateTransparentSpan(int bgColorId) {
        HighlightSpan span = new HighlightSpan();
        span.textSize = (int) ResourceUtils.getDimension(R.dimen.common_textSize_16);
        String s = AppConfig.sdkVersion;
        span.textColor = ResourceUtils.getColor(R.color.common_color_label_black);
        span.backgroundColor = ResourceUtils.getColor(bgColorId);
        span.verticalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_3);
        return span;
    }

    /**
     * Span for description text: grey, sized descSize, with the same padding as vertex spans.
     */
    public static HighlightSpan generateTitleSpan(int bgColorId, int descSize) {
        // 描述部分的文字
        HighlightSpan span = new HighlightSpan();
        span.textSize = descSize;
        String s = AppConfig.sdkVersion;
        span.textColor = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        span.backgroundColor = ResourceUtils.getColor(bgColorId);
        span.horizontalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_3);
        span.verticalPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_3);
        return span;
    }

    /**
     * Returns [start, end) ranges of every case-insensitive regex match of the given pattern in
     * str, in str's own positions. A blank pattern gives an empty list.
     */
    public static List<Pair<Integer, Integer>> getIndexPairList(String str, String targetVertexWrapperEntityName) {
        List<Pair<Integer, Integer>> indexPairList = new ArrayList<>();
        if (!StringUtils.isBlank(targetVertexWrapperEntityName)) {
            // 匹配时去掉换行分隔符
            Pattern p = Pattern.compile(targetVertexWrapperEntityName, Pattern.CASE_INSENSITIVE);
            // Matching runs on str with the separators removed, so a name split across lines still
            // matches; replaceAll also reads lineSeparator as a regex.
            Matcher m = p.matcher(str.replaceAll(lineSeparator, ""));
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                Pair<Integer, Integer> item = new Pair<>(start, end);
                indexPairList.add(item);
            }
            String msg0 = "getIndexPairList: 00 indexPairList=" + indexPairList;

            // Each range is then shifted past the separators before it. With a one-character
            // separator, str "abc\ndef" and target "cd": the stripped match (2,4) becomes (2,5),
            // covering "c\nd".
            if (CollectionUtils.isNotEmpty(indexPairList) && str.contains(lineSeparator)) {
                // 如果将str分割，则此前结果在区间上会错位。此时要调整索引对使之恢复正常
                String[] subStrArr = str.split(lineSeparator);
                for (int j = 0; j < indexPairList.size(); j++) {
                    int tmpIndex = 0;
                    for (int k = 0; k < subStrArr.length - 1; k++) {
                        String substr = subStrArr[k];
                        if (!StringUtils.isBlank(substr)) {
                            Pair<Integer, Integer> pair = indexPairList.get(j);
                            // tmpIndex is the end of line k in str's positions: the lengths of the
                            // earlier non-blank lines plus one per separator already passed.
                            tmpIndex = (k > 0 ? 1 : 0) + (substr.length() + tmpIndex);
                            String log = "getIndexPairList: pair.first=" + pair.first + " pair.second=" + pair.second
                                    + " tempIndex=" + tmpIndex;
                            // A start at or after the boundary moves right by one; an end only if
                            // strictly after it, so a match ending exactly at a line end stays on
                            // that line.
                            int first = pair.first >= tmpIndex ? pair.first + 1 : pair.first;
                            int second = pair.second > tmpIndex ? pair.second + 1 : pair.second;
                            indexPairList.set(j, new Pair<>(first, second));
                            // Once both ends lie at or before this boundary, later boundaries
                            // cannot affect the range.
                            if (pair.first <= tmpIndex && pair.second <= tmpIndex) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        String msg1 = "getIndexPairList: 11 indexPairList=" + indexPairList;
        return indexPairList;
    }

    /**
     * Picks the text color resource. Syntax-checked groups in non-pure style give parent-daily
     * vertices special colors; otherwise variant names are blue, and the rest are black or dark
     * gray depending on whether the vertex has child ids.
     */
    public static int getTextColorId(VertexWrapperEntity vertexWrapperEntity,
                                     boolean isCombined, boolean pureStyle) {
        // Despite its name, this is true when the vertex has any child ids; it selects the darker
        // shade in each pair.
        boolean endSubitemNow = CollectionUtils.isNotEmpty(vertexWrapperEntity.childIdList);
        boolean isVariantName = VertexHelper.isVariantName(vertexWrapperEntity);
        String uid = VertexHelper.getUid(vertexWrapperEntity);
        boolean isSyntaxChecked = false;
        if (uid == null) {
            LogUtils.log(Log.ERROR, tag, "getTextColorId: uid is null while actualVertexWrapperEntity=" + vertexWrapperEntity);
        }
        PureGroupEntity pureGroup = PureGroupCache.getInstance().getPureGroup(uid);
        // A group counts as syntax-checked if the permission checker says so or its syntaxCheck
        // field is exactly "1"; with no group found it is not.
        if (pureGroup != null) {
            if (GroupPermissionChecker.isSyntaxChecked(pureGroup)) {
                isSyntaxChecked = true;
            } else {
                String syntaxCheck = pureGroup.syntaxCheck;
                isSyntaxChecked = syntaxCheck != null && syntaxCheck.equals("1");
            }
        }
        // Red-brown is kept for a vertex that is not combined, not an image, not a note and not
        // secondary; the others fall back to black or dark gray.
        if (!pureStyle
                && isSyntaxChecked
                && vertexWrapperEntity.vertexExt.isParentDailyNow) {
            if (isVariantName) {
                return R.color.common_color_tint_blue;
            }
            if (!isCombined && !VertexHelper.isImage(vertexWrapperEntity)
                    && !vertexWrapperEntity.vertexExt.isNoteNow && !VertexHelper.isSecondaryVertex(vertexWrapperEntity)) {
                if (endSubitemNow) {
                    return R.color.common_color_tint_red_brown;
                }
                return R.color.common_color_tint_red_brown_lv2;
            }
            if (endSubitemNow) {
                return R.color.common_color_label_black;
            }
            return R.color.common_color_label_dark_gray;
        }
        // Outside that case, a variant name still wins over the child-based shade.
        if (isVariantName) {
            return R.color.common_color_tint_blue;
        }
        return endSubitemNow ? R.color.common_color_label_black : R.color.common_color_label_dark_gray;
    }

    /**
     * Thin timed wrapper over TextAdaptUtils.adaptText; it returns the line index that
     * updateBackgroundSpanOfStr stores as the next starting line, where -1 means layout cannot go
     * on.
     */
    public static int updateBackgroundSpanString(StringBuilder sb, TextView tv, SpannableStringBuilder builder,
                                                 int size,
                                                 SparseArray<Integer> map, ArraySet<Integer> lineIndexHandleSet,
                                                 int layoutWidth,
                                                 int beginLineIndex, int lineIndex, int start, int end,
                                                 String separator, boolean isCombined, boolean needNewline, float normalSize, int maxLines) {
        String key = "updateBackgroundSpanString_11_" + builder;
        TimingUtils.start(key);
        int _index = TextAdaptUtils.adaptText(sb, tv, builder, size, map, lineIndexHandleSet, layoutWidth, beginLineIndex, lineIndex, start, end, separator, isCombined, needNewline, normalSize, maxLines);
        LogUtils.log(Log.VERBOSE, tag, "updateBackgroundSpanString: 11      sb=" + sb);
        LogUtils.log(Log.DEBUG, tag, "updateBackgroundSpanString: 11 builder=" + builder);
        LogUtils.log(Log.INFO, tag, "updateBackgroundSpanString: 11 begin=" + start + " end=" + end + " beginLineIndex="
                + beginLineIndex + " currentLineIndex=" + _index);
        TimingUtils.stop(key);
        return _index;
    }

    /**
     * 在 builder 中查找 str 并更新其所在行, 返回 true 表示已无法继续排版.
     */
    public static boolean updateBackgroundSpanOfStr(StringBuilder fatherSb, TextView tv, SpannableStringBuilder builder,
                                                    int size,
                                                    SparseArray<Integer> map, ArraySet<Integer> lineIndexHandleSet,
                                                    int layoutWidth,
                                                    int i, String separator, boolean isCombined, boolean isVariantName,
                                                    float beginAdaptiveSize, float endAdaptiveSize,
                                                    int maxLines, String str,
                                                    int[] lineBeginIndex, int[] index) {
        // If str is not found, nothing is measured and false is returned, so the caller keeps
        // going.
        String value = builder.toString();
        boolean isHandled = false;
        // index[0] moves to just past the match, so a caller sharing the array searches after it
        // next time.
        int start = value.indexOf(str, index[0]);
        index[0] = str.length() + start;
        if (start >= 0) {
            int end = str.length() + start;
            int beginLineIndex = lineBeginIndex[0];
            // Measuring uses beginAdaptiveSize, while endAdaptiveSize is passed on as the normal
            // size; the caller restores the final size after the whole pass.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, beginAdaptiveSize);
            lineBeginIndex[0] = updateBackgroundSpanString(fatherSb, tv, builder, size, map, lineIndexHandleSet, layoutWidth, beginLineIndex, i, start, end, separator, isCombined, isVariantName, endAdaptiveSize, maxLines);
            if (lineBeginIndex[0] == -1) {
                isHandled = true;
            }
        }
        return isHandled;
    }

    /**
     * Splits ranges at end: parts within this string go to indexPairList1, and the rest go to
     * actualIndexPairList starting one position past end. With isSubstrList, ranges are shifted by
     * start first. For example, (2,5) with start 10 and end 13 becomes (12,15); the result is
     * (12,13) here and (14,15) for later.
     */
    public static void splitIndexPairList(List<Pair<Integer, Integer>> indexPairList, List<Pair<Integer, Integer>> indexPairList1, List<Pair<Integer, Integer>> actualIndexPairList, int start, int end, boolean isSubstrList) {
        for (int k = 0; k < indexPairList.size(); k++) {
            Pair<Integer, Integer> pair = indexPairList.get(k);
            int tmpStart = pair.first;
            int tmpEnd = pair.second;
            if (isSubstrList) {
                tmpStart += start;
            }
            if (isSubstrList) {
                tmpEnd += start;
            }
            if (tmpStart >= end) {
                // 整个区间在 end 之后, 留给后面的段落
                if (tmpStart == end) {
                    tmpStart = tmpStart + 1;
                }
                actualIndexPairList.add(new Pair<>(tmpStart, tmpEnd));
            } else if (tmpEnd > end) {
                // 区间跨过 end, 前半段归本段, 后半段留给后面的段落
                indexPairList1.add(new Pair<>(tmpStart, end));
                actualIndexPairList.add(new Pair<>(end + 1, tmpEnd));
            } else {
                indexPairList1.add(new Pair<>(tmpStart, tmpEnd));
            }
        }
    }

    /**
     * With maxLines > 0, finds the last marker character that the layout pass left in sb and
     * replaces builder from that position to its end with a single marker. It returns that
     * position, or -1 when there is no marker or no line limit.
     */
    public static int replaceTailWithEllipsis(SpannableStringBuilder builder, StringBuilder sb, int maxLines) {
        int wrapIndex;
        if (maxLines > 0) {
            wrapIndex = sb.lastIndexOf("\u22ef");
            if (wrapIndex >= 0) {
                builder.replace(wrapIndex, builder.length(), "\u22ef");
            }
        } else {
            wrapIndex = -1;
        }
        return wrapIndex;
    }

    /**
     * Copies each line break from sb into builder at the same position, assuming builder holds
     * sb's text without the separators. With a one-character separator, sb "ab\ncd\nef" gives
     * inserts at 2 and then 5, turning "abcdef" into "ab\ncd\nef".
     */
    public static void insertLineSeparators(SpannableStringBuilder builder, StringBuilder sb) {
        String value = sb.toString();
        if (value.contains(lineSeparator)) {
            String[] subStrArr = sb.toString().split(lineSeparator);
            int tmpRIndex = 0;
            // Positions count the separators already inserted, so each insert lands correctly in
            // the growing builder; a trailing separator in sb is dropped by split and not copied.
            for (int k = 0; k < subStrArr.length - 1; k++) {
                String substr = subStrArr[k];
                tmpRIndex += substr.length() + (k > 0 ? 1 : 0);
                builder.charAt(tmpRIndex - 1);
                builder.insert(tmpRIndex, lineSeparator);
            }
        }
    }

    public static void colorNoteMarks(SpannableStringBuilder builder) {
        // 匹配笔记的起止标记
        List<Pair<Integer, Integer>> descIndexPairList = new ArrayList<>();
        // The marks are joined as regex source as they stand, and each match gets a black
        // foreground span over its range.
        String _regex = VertexSpanBuilder.OPEN_NOTE_MARK + '|' + VertexSpanBuilder.CLOSE_NOTE_MARK;
        Pattern pNormal = Pattern.compile(_regex);
        Matcher mNormal = pNormal.matcher(builder);
        while (mNormal.find()) {
            int start = mNormal.start();
            int end = mNormal.end();
            Pair<Integer, Integer> item = new Pair<>(start, end);
            descIndexPairList.add(item);
        }
        if (CollectionUtils.isNotEmpty(descIndexPairList)) {
            int textColor = ResourceUtils.getColor(R.color.common_color_label_black);
            for (Pair<Integer, Integer> indexPair : descIndexPairList) {
                SpanUtils.setForegroundColorForBuilder(builder, textColor, indexPair.first, indexPair.second);
            }
        }
    }

}
