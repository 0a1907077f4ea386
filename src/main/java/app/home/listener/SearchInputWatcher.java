/*
 * Turns each edit of the home search box into keyword and edge searches. Before a change, the old
 * text is saved to mLastSearchText. After the change, the trimmed input is handled first for
 * keyword search and then for edge search. The flags mIsKeywordSearchResultSelected and
 * mIsEdgeSearchResultSelected are shared with the activity, and after a result is picked they make
 * the next edit pass null to that result view instead of searching. Blank text empties both result
 * lists at the end.
 */
package app.home.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.mind.text.compose.VertexSpanBuilder;
import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.list2.KeywordSplitter;

public class SearchInputWatcher implements TextWatcher {
  public final HomeActivity activity;

  public SearchInputWatcher(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    StringHelper.concatCharSequence("beforeTextChanged: charSequence=", s);
    activity.mLastSearchText = s.toString();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    StringHelper.concatCharSequence("onTextChanged: charSequence=", s);
    String lastText = activity.mLastSearchText;
  }

  @Override
  public void afterTextChanged(Editable s) {
    String text = s.toString();
    HomeActivity mainNoteActivity = (HomeActivity) this.activity;
    // After a result is picked, the cursor is moved to the end of the new text.
    if (mainNoteActivity.mIsKeywordSearchResultSelected || mainNoteActivity.mIsEdgeSearchResultSelected) {
      int length = text.length();
      mainNoteActivity.mSearchInput.setSelection(length);
    }
    String trim = mainNoteActivity.mSearchInput.getTextTrimmed();
    HomeActivity mainNoteActivity2 = (HomeActivity) mainNoteActivity;
    Objects.requireNonNull(mainNoteActivity2);
    LogUtils.log(5, HomeActivity.TAG,
            StringHelper.newStringBuilderOf("handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=").append(mainNoteActivity2.mIsKeywordSearchResultSelected).append(" keyword=").append(trim).toString());
    // A picked keyword result absorbs one edit: the flag is reset and showKeywordResult gets null,
    // so the edit after that one searches again.
    if (mainNoteActivity2.mIsKeywordSearchResultSelected) {
      mainNoteActivity2.mIsKeywordSearchResultSelected = false;
      mainNoteActivity2.showKeywordResult((String) null);
    } else if (!StringUtils.isBlank(trim.trim())) {
      // Only the text from one character past the last DOT is searched. When the text ends in DOT
      // nothing follows it, so null is shown, and when there is no DOT the whole text is searched.
      int indexOf = trim.lastIndexOf(VertexSpanBuilder.DOT);
      if (indexOf >= 0) {
        if (indexOf == trim.length() - 1) {
          mainNoteActivity2.showKeywordResult((String) null);
        } else {
          mainNoteActivity2.searchKeyword(trim.substring(indexOf + 1));
        }
      } else {
        mainNoteActivity2.searchKeyword(trim);
      }
    } else {
      mainNoteActivity2.showKeywordResult((String) null);
    }
    HomeActivity mainNoteActivity3 = (HomeActivity) mainNoteActivity;
    if (mainNoteActivity3.mIsEdgeSearchResultSelected) {
      mainNoteActivity3.mIsEdgeSearchResultSelected = false;
      mainNoteActivity3.showEdgeResult((String) null);
    } else if (StringUtils.isBlank(trim.trim())) {
      mainNoteActivity3.showEdgeResult((String) null);
    } else {
      // Edge search uses every DOT-separated piece, and the last piece decides between a keyword
      // list search and an id lookup.
      List<String> splitByDot = KeywordSplitter.splitByDot(trim);
      LogUtils.log(2, HomeActivity.TAG, StringHelper.concatList("handleSearchInputFindEdge: separatedList=", splitByDot));
      if (CollectionUtils.isNotEmpty(splitByDot)) {
        String lastItem = (String) StringHelper.getFromEnd(splitByDot, 1);
        String trim2 = lastItem.trim();
        // An id lookup is made only when the text does not end with DOT and the last piece starts
        // with ID_PREFIX.
        if (trim.trim().endsWith(VertexSpanBuilder.DOT) || !trim2.startsWith(VertexSpanBuilder.ID_PREFIX)) {
          ArrayList keywordList = new ArrayList(splitByDot.size());
          for (String keyword : splitByDot) {
            keywordList.add(keyword.trim());
          }
          LogUtils.log(4, HomeActivity.TAG, "handleSearchInputFindEdge: keywordList=" + keywordList);
          // A lone WILDCARD keyword is not searched, and no list task is queued while
          // mIsEdgeSearchLocked is set.
          if (keywordList.size() == 1 && ((String) keywordList.get(0)).equals(VertexSpanBuilder.WILDCARD)) {
            mainNoteActivity3.showEdgeResult((String) null);
          } else if (!mainNoteActivity3.mIsEdgeSearchLocked) {
            mainNoteActivity3.mSearchDebouncer.subject.onNext(new LoadListTask(mainNoteActivity3, keywordList));
          }
        } else {
          // the last item carries an id prefix: look the vertex up by id
          String vertexId = trim2.substring(1);
          mainNoteActivity3.mSearchDebouncer.subject.onNext(new LoadVertexByIdTask(mainNoteActivity3, trim2, vertexId));
        }
      }
    }
    // Runs after both searches, so a blank box always ends with both result lists emptied,
    // whatever the branches above did.
    if (StringUtils.isBlank(text)) {
      this.activity.mKeywordResults.clear();
      this.activity.mEdgeResults.clear();
    }
  }
}
