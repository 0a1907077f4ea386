/*
 * Drives two searches from the keyword input after each edit: a vertex search on the text after
 * the last DOT, and an address-book search when the last dot-separated item starts with the at
 * sign. Picking a result sets an activity flag. The matching handler clears that flag and queues
 * an empty result instead of searching.
 */
package app.edge.search.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.mind.text.compose.VertexSpanBuilder;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.list2.KeywordSplitter;

import java.util.List;

public class ResultTextWatcher implements TextWatcher {

    public final EvtaTiaSearchActivity activity;

    public ResultTextWatcher(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(
            CharSequence charSequence, int start, int count, int after) {
        StringHelper.concat("beforeTextChanged: charSequence=", charSequence);

        // Stores the text as it was before the edit in the activity's lastInput.
        activity.lastInput = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        StringHelper.concat("onTextChanged: charSequence=", charSequence);

        String lastInput = activity.lastInput;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        String TAG = EvtaTiaSearchActivity.TAG;
        // This check runs before the handlers reset the flags, so text written by picking a result
        // gets its cursor moved to the end.
        if (activity.isKeywordSelected || activity.isAddressBookSelected) {
            activity.keywordInput.setSelection(input.length());
        }
        String textTrimmed = activity.keywordInput.getTextTrimmed();
        handleSearchInputKeywordChange(TAG, textTrimmed);

        handleSearchInputFindEdge(TAG, textTrimmed);

        // An emptied field also clears the vertex list and history items, after both handlers have
        // queued their results.
        if (StringUtils.isBlank(input)) {
            activity.keywordVertexList.clear();
            activity.historyItems.clear();
        }

    }

    private void handleSearchInputFindEdge(
            String TAG, String input) {
        // Resets the flag and queues an empty address-book result instead of searching the text
        // that was just written.
        if (activity.isAddressBookSelected) {
            activity.isAddressBookSelected = false;
            activity.queueAddressBookResult(
                    null, null, null);
        } else {
            if (StringUtils.isBlank(input.trim())) {
                activity.queueAddressBookResult(
                        null, null, null);
            } else {
                List<String> separatedList =
                        KeywordSplitter.splitByDot(input);
                String separatedString = StringHelper.concatList(
                        "handleSearchInputFindEdge: separatedList=", separatedList);
                LogUtils.log(Log.VERBOSE, TAG, separatedString);
                if (!AppUtils.isNotEmpty(
                        separatedList)) {
                    return;
                }
                String lastItem = (String) StringHelper.getFromEnd(separatedList, 1);
                lastItem = lastItem.trim();
                // Input ending in DOT, or a last item lacking the at-sign prefix, clears the
                // address-book result instead of searching.
                if (input.trim().endsWith(VertexSpanBuilder.DOT)
                        || !lastItem.startsWith(VertexSpanBuilder.AT_SIGN)) {
                    activity.queueAddressBookResult(
                            null, null, null);
                    return;
                }
                String keyword = lastItem;
                // The keyword keeps the whole item, while the vertex drops the item's first
                // character.
                String vertex = lastItem.substring(1);
                // The task is pushed into the address-book subject rather than executed here.
                activity.addressBookSearchSubject.subject.onNext(new KeywordSearchTask(
                        activity,
                        keyword, vertex));
            }
        }

    }

    private void handleSearchInputKeywordChange(String TAG, String input) {
        String stateStringBuilder =
                StringHelper.newStringBuilderOf(
                        "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=")
                .append(activity.isKeywordSelected).toString();
        LogUtils.log(Log.WARN, TAG, stateStringBuilder);
        // A picked keyword result resets the flag and queues an empty vertex result rather than
        // searching.
        if (activity.isKeywordSelected) {
            activity.isKeywordSelected = false;
            activity.queueVertexResult(null);
        } else {
            if (StringUtils.isBlank(input.trim())) {
                activity.queueVertexResult(null);
            } else {
                // Only the text after the last DOT is searched. With DOT at index 2 of a
                // 6-character input, endIndex is 5, so the 3 characters from index 3 on are sent.
                // A DOT at index 5 leaves nothing after it, so an empty result is queued instead.
                int from = input.lastIndexOf(
                        VertexSpanBuilder.DOT);
                if (from >= 0) {
                    int endIndex =
                            input.length() - 1;
                    if (from != endIndex) {
                        String text = input.substring(from + 1);
                        activity.searchVertexByKeyword(text);
                    } else {
                        activity.queueVertexResult(null);
                    }
                } else {
                    // With no DOT at all, the whole trimmed input is searched.
                    activity.searchVertexByKeyword(input);
                }
            }

        }

    }
}
