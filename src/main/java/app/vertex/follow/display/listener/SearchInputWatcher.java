/*
 * Reacts to each edit of the search field by running two separate lookups on the trimmed text. The
 * part after the last DOT feeds the vertex search, while a last DOT-separated segment that starts
 * with AT_SIGN is queued on the address-book debouncer as a FetchEdgeTask; blank text or a
 * trailing DOT clears the matching results instead. beforeTextChanged saves the text as it was
 * before each edit on the activity.
 */
package app.vertex.follow.display.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;
import com.selvotra.utils.LogUtils;

import app.mind.text.compose.VertexSpanBuilder;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.list2.KeywordSplitter;

import java.util.List;

public class SearchInputWatcher implements TextWatcher {
    public final PelbeTixDisplayActivity activity;

    public SearchInputWatcher(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String inputText = editable.toString();

        String string2 = PelbeTixDisplayActivity.TAG;

        String spanItemOrTrimmedInput = this.activity.searchEditText.getTextTrimmed();
        PelbeTixDisplayActivity activity = this.activity;

        LogUtils.log(Log.WARN, string2, StringHelper.concatBoolean("handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=", false));

        // Vertex search: with three segments joined by DOT only the third is searched, and text
        // ending in DOT clears the results because no keyword follows it.
        if (StringUtils.isBlank(spanItemOrTrimmedInput.trim())) {
            activity.queueVertexSearchResult(null);
        } else {
            int lastIndex = spanItemOrTrimmedInput.lastIndexOf(VertexSpanBuilder.DOT);
            if (lastIndex >= 0) {
                if (lastIndex == spanItemOrTrimmedInput.length() - 1) {
                    activity.queueVertexSearchResult(null);
                } else {
                    String inputKeyword = spanItemOrTrimmedInput.substring(lastIndex + 1);
                    activity.handleSearchInput(inputKeyword);
                }
            } else {
                activity.handleSearchInput(spanItemOrTrimmedInput);
            }
        }
        if (StringUtils.isBlank(spanItemOrTrimmedInput.trim())) {
            activity.queueAddressBookResult(null, null, null);
        } else {
            List<String> separatedList = KeywordSplitter.splitByDot(spanItemOrTrimmedInput);
            LogUtils.log(Log.VERBOSE, string2, StringHelper.concatList("handleSearchInputFindEdge: separatedList=", separatedList));
            if (AppUtils.isNotEmpty(separatedList)) {
                String separatedItem = ((String) StringHelper.getFromEnd(separatedList, 1)).trim();
                // Edge search runs only when the text does not end in DOT and its last segment
                // starts with AT_SIGN; the task gets the whole segment and the segment without its
                // first character.
                if (spanItemOrTrimmedInput.trim().endsWith(VertexSpanBuilder.DOT) || !separatedItem.startsWith(VertexSpanBuilder.AT_SIGN)) {
                    activity.queueAddressBookResult(null, null, null);
                } else {
                    String everythingAfterDot = separatedItem.substring(1);
                    activity.addressBookDebouncer.subject.onNext(new FetchEdgeTask(activity, separatedItem, everythingAfterDot));
                }
            }
        }
        // Checks the raw text rather than the trimmed copy; when it is blank, both stored result
        // lists are emptied as well.
        if (StringUtils.isBlank(inputText)) {
            this.activity.searchResultItems.clear();
            this.activity.keywordSearchResults.clear();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        StringHelper.concatCharSequence("beforeTextChanged: charSequence=", charSequence);
        // Saved on the activity before each change is applied.
        this.activity.previousText = charSequence.toString();
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        StringHelper.concatCharSequence("onTextChanged: charSequence=", charSequence);
    }
}
