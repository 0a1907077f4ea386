/*
 * Drives two searches from the trimmed text of the keyword box after each edit. Keyword
 * suggestions use the part after the last DOT. An address book search runs when the last
 * DOT-separated segment starts with AT_SIGN. Each search has a selected flag on the activity; when
 * set, the flag is cleared and that search's results are cleared instead of searching. The text
 * before each change is kept in previousText.
 */
package app.mind.vertex.detail.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import com.selvotra.utils.LogUtils;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;
import app.util2.StringUtils;

import app.util2.CollectionUtils;

import java.util.List;

public class SearchInputWatcher implements TextWatcher {
    public final VertexDetailActivity activity;

    public SearchInputWatcher(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        String message = "beforeTextChanged: charSequence=" + charSequence;// 获取改前的文字
        // previousText is kept on the shared activity; onTextChanged reads it back.
        activity.previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String message = "onTextChanged: charSequence=" + charSequence;// 获取改后的文字
        String word = activity.previousText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String searchText = editable.toString();
        String tag2 = VertexDetailActivity.TAG;
        VertexDetailActivity activity = this.activity;

        // After either result kind was picked, the cursor goes to the end of the untrimmed text,
        // so for "ab " it lands at 3.
        if (activity.isKeywordSelected || activity.isAddressBookSelected) {
            activity.keywordEditText.setSelection(searchText.length());
        }

        String str = activity.keywordEditText.getTextTrimmed();// 获取文字

        LogUtils.log(Log.WARN, tag2, "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + activity.isKeywordSelected);
        // The keyword flag is cleared here, so only the first edit after a pick skips the keyword
        // search.
        if (activity.isKeywordSelected) {
            activity.isKeywordSelected = false;
            activity.clearKeywordResults(null);
        } else {
            if (StringUtils.isBlank(str.trim())) {
                // 清除候选框
                activity.clearKeywordResults(null);
            } else {
                // If the text has no DOT, the whole text is searched. If it ends with DOT, results
                // are cleared. Otherwise only the part after the last DOT is searched.
                int lastIndexOfDot = str.lastIndexOf(VertexSpanBuilder.DOT);

                if (lastIndexOfDot < 0) {
                    activity.handleSearchInputTextChanged(str);
                } else {
                    if (lastIndexOfDot == str.length() - 1) {//最后一个字符是点
                        activity.clearKeywordResults(null);
                    } else {//分割出关键字, 然后搜索
                        String substring = str.substring(lastIndexOfDot + 1);
                        activity.handleSearchInputTextChanged(substring);
                    }
                }
            }
        }

        // The address book branch runs after the keyword branch on the same trimmed text and
        // clears its own one-shot flag the same way.
        if (activity.isAddressBookSelected) {
            activity.isAddressBookSelected = false;
            // A call with three nulls is what clears address book results, both after a pick and
            // for blank text.
            activity.searchAddressBook(null, null, null);
        } else {
            if (StringUtils.isBlank(str.trim())) {
                // 清除候选框
                activity.searchAddressBook(null, null, null);
            } else {
                // 分割出最后一个点
                List<String> nodes = KeywordSplitter.splitByDot(str);
                LogUtils.log(Log.VERBOSE, tag2, "handleSearchInputFindEdge: separatedList=" + nodes);
                // An empty split result neither searches nor clears, so earlier address book
                // results stay as they are.
                if (CollectionUtils.isNotEmpty(nodes)) {
                    String start = nodes.get(nodes.size() - 1);
                    start = start.trim();

                    // The last segment is trimmed before the AT_SIGN test, and text ending in DOT
                    // clears results even when that segment starts with AT_SIGN.
                    if (str.trim().endsWith(VertexSpanBuilder.DOT) || !start.startsWith(VertexSpanBuilder.AT_SIGN)) {
                        activity.searchAddressBook(null, null, null);
                    } else {
                        // substring(1) drops the segment's first character; the task gets the
                        // whole segment as keyword and the rest as the search target.
                        String content = start.substring(1);
                        // The step is pushed into the activity's subject instead of being run
                        // here, so that subject's subscriber decides when execute is called.
                        activity.addressBookSearchSubject.subject.onNext(new KeywordSearchTask(activity, start, content));
                    }
                }
            }
        }

        // This test uses the raw editable text, and when it is blank both result lists on the
        // activity are emptied after the clear calls above.
        if (StringUtils.isBlank(searchText)) {
            activity.keywordSearchResultList.clear();
            activity.searchResultItems.clear();
        }
    }
}
