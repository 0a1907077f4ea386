package app.edge.move.search;

import android.util.Log;
import android.util.Pair;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;
import com.selvotra.utils.LogUtils;

import app.util2.TextTruncateUtils;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Vertex search result to search result. */
public final class VertexSearchResultConverter implements Consumer {
  public final FuzzyFindVertexTask task;
  public final List<String> keywords;

  public VertexSearchResultConverter(FuzzyFindVertexTask task, List<String> keywords) {
    this.task = task;
    this.keywords = keywords;
  }

  @Override
  public final void accept(Object obj) {
    final FuzzyFindVertexTask task = this.task;
    final List<String> keywords = this.keywords;
    final PureVertexEntity entity = (PureVertexEntity) obj;
    LogUtils.log(Log.VERBOSE, DalvaDexConstants.TAG, "convertToVertexSearchResultListAsync: a=" + entity);

    final VertexSearchResultItem item = new VertexSearchResultItem();

    item.pureVertexEntity = entity;
    // desc is the name cut to a byte width of 28. Matching below uses the full name, so index
    // pairs can point past the end of desc.
    item.desc = TextTruncateUtils.truncateToByteWidth(entity.name, 28);

    // Regex match; records every keyword found in the text
    List<Pair<Integer, Integer>> indexPairList = new ArrayList<>();
    item.indexPairList = indexPairList;
    Set<String> allMatchKeyWords = new HashSet<>();
    for (final String keyword : keywords) {
        // Pattern.quote makes keyword characters match literally, ignoring case. For example,
        // "A.b" matches "a.B" but not "axb".
        final Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(entity.name);
        while (matcher.find()) {
            if (!allMatchKeyWords.contains(keyword)) {
                allMatchKeyWords.add(keyword);
            }
            final int startIndex = matcher.start();
            final int endIndex = matcher.end();
            final Pair<Integer, Integer> indexPair = new Pair<>(startIndex, endIndex);
            indexPairList.add(indexPair);
        }

        // 如果关键字跟左边的关键字并列，只要有一个关键字不在文本中出现，即跳过
        if (!allMatchKeyWords.contains(keyword)) {
            // Once one keyword has no match, later keywords are not tried, so the size check below
            // fails.
            break;
        }
    }

    // Every keyword must occur for the item to be kept. Duplicate keywords count once in the set,
    // so keywords [x, x] need only x. Empty keywords keep every item, with no index pairs.
    if (allMatchKeyWords.containsAll(keywords)) {
        task.resultList.add(item);
    }
  }
}
