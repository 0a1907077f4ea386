/*
 * Main text watcher for the keyword input that turns each edit into a vertex search and an
 * address-book search. Before an edit it saves the old text. After the edit, the vertex search
 * uses the part after the last DOT, and the address-book search runs only when the last split
 * segment begins with AT_SIGN. A pick flag set by the activity makes the next edit move the cursor
 * to the end, send null to the matching search, and clear the flag. An empty field also clears the
 * dropdown and home result lists.
 */
package main.search.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;
import com.selvotra.utils.LogUtils;

import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import app.rxutil.Debouncer;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.KeywordSplitter;

import java.util.List;

public class SearchInputTextWatcher implements TextWatcher {

    public final MainSearchActivity activity;

    public SearchInputTextWatcher(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Stores the pre-edit text in currentInputContent.
        activity.currentInputContent = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String currentKeyword = editable.toString();
        // 当选中一个item并自动填充时，会因为setText而触发当前方法，由于此时的光标位置在最左侧，所以需要重置光标位置到结尾
        if (activity.isVertexPicked || activity.isAddressBookPicked) {
            activity.keywordInput.setSelection(currentKeyword.length());
        }
        // The trimmed text is read after the cursor reset and drives both searches, while
        // currentKeyword keeps the untrimmed text for the final empty check.
        String notBlankKeyword = activity.keywordInput.getTextTrimmed();

        LogUtils.log(Log.WARN, MainSearchActivity.logTag,
                "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + activity.isVertexPicked);
        if (activity.isVertexPicked) {
            // The flag is cleared here, so only the edit caused by the pick skips the search; the
            // next typed character searches normally.
            activity.isVertexPicked = false;
            activity.enqueueVertexSearch(null);
        } else if (StringUtils.isBlank(notBlankKeyword.trim())) {
            activity.enqueueVertexSearch(null);
        } else {
            // 只按最后一个分隔符之后的片段进行搜索
            int lastIndexOf = notBlankKeyword.lastIndexOf(VertexSpanBuilder.DOT);
            if (lastIndexOf >= 0) {
                // If the last separator starts at the final character, nothing follows it, so the
                // vertex search is sent null rather than an empty string.
                if (lastIndexOf == notBlankKeyword.length() - 1) {
                    activity.enqueueVertexSearch(null);
                } else {
                    activity.handleSearchInputTextChanged(notBlankKeyword.substring(lastIndexOf + 1));
                }
            } else {
                // With no separator, the whole trimmed text is the search term; for example, "foo"
                // searches "foo".
                activity.handleSearchInputTextChanged(notBlankKeyword);
            }
        }

        if (activity.isAddressBookPicked) {
            activity.isAddressBookPicked = false;
            activity.enqueueAddressBookSearch(null, null, null);
        } else if (StringUtils.isBlank(notBlankKeyword.trim())) {
            activity.enqueueAddressBookSearch(null, null, null);
        } else {
            // An empty split list enqueues nothing at all, neither a search nor a clear.
            List<String> separatedList = KeywordSplitter.split(notBlankKeyword);
            LogUtils.log(Log.VERBOSE, MainSearchActivity.logTag, "handleSearchInputFindEdge: separatedList=" + separatedList);
            if (app.util.AppUtils.CollectionUtils.isNotEmpty(separatedList)) {
                String lastSegment = separatedList.get(separatedList.size() - 1).trim();
                // Text that ends with DOT, or a last segment that does not start with AT_SIGN,
                // clears the address-book search instead.
                if (!notBlankKeyword.trim().endsWith(VertexSpanBuilder.DOT) && lastSegment.startsWith(VertexSpanBuilder.AT_SIGN)) {
                    // The category is the segment without its first character, while the full
                    // segment is passed along as the keyword.
                    String category = lastSegment.substring(1);
                    String groupId = VertexHelper.resolveGroupKey(activity.currentVertexWrapper);
                    Debouncer searchDebouncer = activity.addressBookFindSubject;
                    KeywordSearchTask task = new KeywordSearchTask(activity, groupId, lastSegment, category);
                    // The task is emitted to the debouncer's subject rather than executed here;
                    // KeywordSearchTask.execute runs only when that subject's subscriber takes it.
                    searchDebouncer.subject.onNext(task);
                } else {
                    activity.enqueueAddressBookSearch(null, null, null);
                }
            }
        }

        // 当搜索框内容为空时，清空下拉列表和主页搜索结果展示列表
        if (StringUtils.isBlank(currentKeyword)) {
            activity.keywordList.clear();
            activity.homeItems.clear();
        }
    }
}
