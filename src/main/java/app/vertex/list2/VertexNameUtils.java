/*
 * Builds vertex name text. joinPath combines a parent path with a new segment, completing quotes
 * where needed and adding a PERCENT marker when the current name starts with one. buildFullName
 * joins a wrapper's stripped name with its children's stripped names, separated by " . ", fetching
 * each child wrapper by group key and id through VertexHelper.
 */
package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class VertexNameUtils {
    public static final int DEFAULT_FLAG = 0;

    /**
     * When currentFullName, trimmed, starts with PERCENT, one PERCENT is placed before the segment
     * unless the segment already starts with it: with no parent it is prefixed, with a parent it
     * goes between parent and segment. Otherwise a present parent is simply prepended. Example
     * with P for PERCENT: current "Px", parent "a", segment "b" gives "aPb", and with no parent
     * "Pb". currentFullName must be non-null.
     */
    public static String joinPath(String currentFullName, String parentFullName, String originalSegment) {
        // 【检查及修复点】originalSegment 中可能带空格，可能使用了不被信任的中英文特殊符号。
        String finalSegment =
            KeywordSplitter.hasSpecialSymbolNotBetweenSingleQuotes(originalSegment) ?
                KeywordSplitter.completeQuotes(originalSegment) : originalSegment;

        if (StringUtils.isEmpty(parentFullName)) {
            if (currentFullName.trim().startsWith(VertexSpanBuilder.PERCENT)
                && !finalSegment.startsWith(VertexSpanBuilder.PERCENT)) {
                finalSegment = VertexSpanBuilder.PERCENT + finalSegment;
            }
        } else if (currentFullName.trim().startsWith(VertexSpanBuilder.PERCENT)) {
            if (finalSegment.startsWith(VertexSpanBuilder.PERCENT)) {
                finalSegment = parentFullName + finalSegment;
            } else {
                finalSegment = parentFullName
                    + VertexSpanBuilder.PERCENT + finalSegment;
            }
        } else {
            finalSegment = parentFullName + finalSegment;
        }

        return finalSegment;
    }

    /**
     * Same as {@link #joinPath}: the typed segment, the text before it (may be null) and the
     * chosen name give the new input text.
     */
    public static String mergeKeyword(String typedSegment, String prefix, String chosenName) {
        return joinPath(typedSegment, prefix, chosenName);
    }

    /**
     * Builds the full name without asking for child wrappers to be rebuilt.
     */
    public static String getFullName(VertexWrapperEntity wrapper) {
        return buildFullName(wrapper, false);
    }

    /**
     * Children follow childIdList order, each loaded or created with rebuildIfNeeded passed
     * through; a wrapper without children yields only its own stripped name. Example: A with
     * children B and C gives "A . B . C".
     */
    public static String buildFullName(VertexWrapperEntity wrapper, boolean rebuildIfNeeded) {
        final String MARK = " . ";  // Should have a space before and after the dot.
        StringBuilder sb = new StringBuilder();

        sb.append(VertexHelper.stripNamePattern(wrapper.name));
        List<String> childIdList = wrapper.childIdList;
        if (app.util2.CollectionUtils.isNotEmpty(childIdList)) {
            String groupNum = VertexHelper.resolveGroupKey(wrapper);
            sb.append(MARK);
            for (int i = 0; i < childIdList.size(); i ++) {
                sb.append(VertexHelper.stripNamePattern(
                    VertexHelper.loadOrCreateWrapper(groupNum, childIdList.get(i), rebuildIfNeeded).name));
                // No separator follows the last child, so the text never ends with MARK.
                if (i != childIdList.size() - 1) {
                    sb.append(MARK);
                }
            }
        }

        return sb.toString();
    }
}
