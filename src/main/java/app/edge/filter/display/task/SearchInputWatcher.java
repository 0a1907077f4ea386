/*
 * Reacts to each edit of the keyword field by driving two searches from the activity's shared
 * state. afterTextChanged first updates keyword results: a pending edge selection flag is consumed
 * and clears them; otherwise the text after the last DOT is searched. It then updates address-book
 * results: a pending selection is consumed and clears them; otherwise a last segment starting with
 * AT_SIGN is queued on addressBookSubject. Empty input also clears keywordVertices and
 * memberResults.
 */
package app.edge.filter.display.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;
import com.selvotra.utils.LogUtils;

import java.util.List;
import java.util.Objects;

import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.Debouncer;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.list2.KeywordSplitter;

public class SearchInputWatcher implements TextWatcher {

    public final EdgeFilterDisplayActivity activity;

    public SearchInputWatcher(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String inputContent = editable.toString();
        String str2 = EdgeFilterDisplayActivity.TAG;
        if (activity.hasEdgeSelected || activity.addressBookSelected) {
            // After a pick the text is rewritten, so for either selection flag the cursor is moved
            // to the end of the new text.
            activity.keywordEditText.setSelection(inputContent.length());
        }
        String keywordText = activity.keywordEditText.getTextTrimmed();
        Objects.requireNonNull(activity);
        LogUtils.log(Log.WARN, str2,
                StringHelper.newBuilder("handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=").append(activity.hasEdgeSelected)
                .toString());
        // Resetting the flag means only the first edit after a pick clears results; later edits
        // search again.
        if (activity.hasEdgeSelected) {
            activity.hasEdgeSelected = false;
            activity.showKeywordResult(null);
        } else {
            if (StringUtils.isBlank(keywordText.trim())) {
                activity.showKeywordResult(null);
            } else {
                // Only the text after the last separator is searched
                int lastIndexOf = keywordText.lastIndexOf(VertexSpanBuilder.DOT);
                if (lastIndexOf >= 0) {
                    // A DOT at the very end means nothing follows yet, so results are cleared; for
                    // a one-character DOT, text ab, DOT, cd has lastIndexOf 2 and substring(3)
                    // searches "cd".
                    if (lastIndexOf == keywordText.length() - 1) {
                        activity.showKeywordResult(null);
                    } else {
                        activity.searchKeyword(keywordText.substring(lastIndexOf + 1));
                    }
                } else {
                    activity.searchKeyword(keywordText);
                }
            }
        }
        // This branch runs whatever the keyword branch did, so one edit can update both result
        // lists.
        if (activity.addressBookSelected) {
            activity.addressBookSelected = false;
            activity.showAddressBookResult(null, null, null);
        } else {
            if (StringUtils.isBlank(keywordText.trim())) {
                activity.showAddressBookResult(null, null, null);
            } else {
                List<String> separatedList = KeywordSplitter.split(keywordText);
                LogUtils.log(Log.VERBOSE, str2, StringHelper.concat("handleSearchInputFindEdge: separatedList=", separatedList));
                // When the split yields an empty list, address-book results are left as they were.
                if (AppUtils.isNotEmpty(separatedList)) {
                    String lastSegment = ((String) StringHelper.getFromEnd(separatedList, 1)).trim();
                    // A lookup is queued only if the text does not end with DOT and the segment
                    // starts with AT_SIGN; substring(1) drops one character, so segment AT_SIGN
                    // plus ann gives name "ann".
                    if (!keywordText.trim().endsWith(VertexSpanBuilder.DOT) && lastSegment.startsWith(VertexSpanBuilder.AT_SIGN)) {
                        String name = lastSegment.substring(1);
                        Debouncer debouncer = activity.addressBookSubject;
                        EdgeFilterLoadTask task = new EdgeFilterLoadTask(activity, lastSegment, name);
                        // The task is pushed onto the subject of activity.addressBookSubject
                        // instead of being run here.
                        debouncer.subject.onNext(task);
                    } else {
                        activity.showAddressBookResult(null, null, null);
                    }
                }
            }
        }
        // Если вообще ничего не введено - очистить список фильтра и список выбранных адресов
        if (StringUtils.isBlank(inputContent)) {
            activity.keywordVertices.clear();
            activity.memberResults.clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        StringHelper.concatCharSequence("beforeTextChanged: charSequence=", charSequence);
        // The text before each change is saved on the activity as keyword.
        activity.keyword = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        StringHelper.concatCharSequence("onTextChanged: charSequence=", charSequence);
        String str3 = activity.keyword;
    }
}
