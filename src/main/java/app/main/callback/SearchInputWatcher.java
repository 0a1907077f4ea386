/*
 * Drives two live searches from the main search box as its text changes. beforeTextChanged saves
 * the old text as currentKeyword. afterTextChanged first runs a fuzzy keyword search on the part
 * after the last DOT, then an edge search when the last DOT-separated part starts with AT_SIGN,
 * queued as a SearchEdgeTask on addressBookSearchSubject. The flags isPendingRefresh and
 * isDataDirty each skip one round of their search: a null result is posted and the flag is reset.
 * Blank raw text also clears fuzzyResults and multiItemList.
 */
package app.main.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

import java.util.List;
import java.util.Objects;

import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.KeywordSplitter;

public class SearchInputWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchInputWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        String message = "beforeTextChanged: charSequence=" + charSequence;
        this.activity.currentKeyword = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String message = "onTextChanged: charSequence=" + charSequence;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String logTag = MainActivity.TAG;
        MainActivity mainActivity = this.activity;
        if (mainActivity.isPendingRefresh || mainActivity.isDataDirty) {
            // When either flag is set, the cursor is moved to the end of the new text.
            mainActivity.searchEditText.setSelection(text.length());
        }
        String textTrimmed = this.activity.searchEditText.getTextTrimmed();
        MainActivity keywordActivity = this.activity;
        Objects.requireNonNull(keywordActivity);
        LogUtils.log(Log.WARN, logTag, "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + keywordActivity.isPendingRefresh);
        // This flag skips exactly one fuzzy search, because it is reset here.
        if (keywordActivity.isPendingRefresh) {
            keywordActivity.isPendingRefresh = false;
            keywordActivity.postFuzzyResultUpdate(null);
        } else if (StringUtils.isBlank(textTrimmed.trim())) {
            keywordActivity.postFuzzyResultUpdate(null);
        } else {
            // Example: text of the form x DOT y sends only y to the fuzzy search; text ending in
            // DOT posts a null result instead.
            int lastIndexOf = textTrimmed.lastIndexOf(VertexSpanBuilder.DOT);
            if (lastIndexOf >= 0) {
                if (lastIndexOf == textTrimmed.length() - 1) {
                    keywordActivity.postFuzzyResultUpdate(null);
                } else {
                    keywordActivity.handleInputSubmit(textTrimmed.substring(lastIndexOf + 1));
                }
            } else {
                // With no separator, the whole trimmed text is the keyword.
                keywordActivity.handleInputSubmit(textTrimmed);
            }
        }
        MainActivity edgeActivity = this.activity;
        Objects.requireNonNull(edgeActivity);
        // Skips exactly one edge search and resets the flag, like the fuzzy flag above.
        if (edgeActivity.isDataDirty) {
            edgeActivity.isDataDirty = false;
            edgeActivity.postUserSearchResult(null, null, null);
        } else if (StringUtils.isBlank(textTrimmed.trim())) {
            edgeActivity.postUserSearchResult(null, null, null);
        } else {
            List<String> separatedList = KeywordSplitter.splitByDot(textTrimmed);
            LogUtils.log(Log.VERBOSE, logTag, "handleSearchInputFindEdge: separatedList=" + separatedList);
            // An empty split list posts nothing, so the previous edge result stays.
            if (app.util.AppUtils.CollectionUtils.isNotEmpty(separatedList)) {
                String lastPart = separatedList.get(separatedList.size() - 1).trim();
                // The edge search needs the last part to start with AT_SIGN and the text not to
                // end with DOT; otherwise a null edge result is posted.
                if (textTrimmed.trim().endsWith(VertexSpanBuilder.DOT) || !lastPart.startsWith(VertexSpanBuilder.AT_SIGN)) {
                    edgeActivity.postUserSearchResult(null, null, null);
                } else {
                    // The keyword keeps the whole last part while the vertex id drops its first
                    // character, and the group key comes from the currently selected vertex.
                    edgeActivity.addressBookSearchSubject.subject.onNext(new SearchEdgeTask(edgeActivity, VertexHelper.resolveGroupKey(edgeActivity.selectedVertex), lastPart, lastPart.substring(1)));
                }
            }
        }
        // Checks the raw text, not the trimmed one, and runs after both searches have been
        // updated.
        if (StringUtils.isBlank(text)) {
            this.activity.fuzzyResults.clear();
            this.activity.multiItemList.clear();
        }
    }
}
