/*
 * Decides whether a vertex entity belongs in fuzzy-search results. It first rejects the entity
 * whose id equals the keyword. It then requires every distinct keyword to occur in the entity's
 * name, ignoring case. FuzzyFindTask uses it as the stream filter ahead of ItemCollector, so each
 * element it receives must be a VertexWrapperEntity.
 */
package model.task;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util2.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Name filter over VertexWrapperEntity elements. Keywords are compiled as case-insensitive literal
 * patterns, so metacharacters in a key match as plain text.
 */
public final class EntityNameFilter implements com.annimon.stream.function.Predicate {

  public final String keyword;
  public final List keywords;

  public EntityNameFilter(String keyword, List keywords) {
    this.keyword = keyword;
    this.keywords = keywords;
  }

  // Accepts entities other than the keyword's own vertex whose name matches every keyword.
  @Override
  public final boolean test(Object o) {
    final String keyword = this.keyword;
    final List keywords = this.keywords;
    final VertexWrapperEntity vertexEntity = (VertexWrapperEntity) o;

    final String selfId = vertexEntity.id;
    boolean isCandidate = true;
    // A blank keyword never excludes anything. A non-blank keyword excludes only the entity whose
    // id equals it exactly, with case counting here.
    final boolean filterSelf = !StringUtils.isBlank(keyword) && keyword.equals(selfId);
    isCandidate = isCandidate && !filterSelf;
    boolean containList = false;
    if (isCandidate) {
      final Set matchedSet = new HashSet();
      // Keys are tested in list order. The loop stops at the first key that finds no match in the
      // name, since one miss already fails the entity.
      for (String key : (List<String>) keywords) {
        final Pattern pattern = Pattern
            .compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        final String entityName = vertexEntity.name;
        final Matcher matcher = pattern.matcher(
            entityName);

        while (matcher.find()) {
          final boolean shouldPut = !matchedSet.contains(key);
          if (shouldPut) {
            matchedSet.add(key);
          }
        }

        final boolean keepIterating = matchedSet.contains(key);
        if (!keepIterating) {
          break;
        }
      }

      final int setSize = matchedSet.size();
      // Comparing against the distinct keyword count lets duplicate keys count once. For example,
      // keywords [ab, ab] with name xAbx give a matched set {ab} of size 1, which equals 1, so the
      // entity passes. An empty keyword list gives 0 == 0 and accepts every entity that is not
      // excluded by the id check.
      containList = setSize == new HashSet(keywords).size();
    }

    return isCandidate && containList;
  }
}
