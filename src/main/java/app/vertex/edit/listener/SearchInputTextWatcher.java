/*
 * Watches the keyword field and drives two searches from each edit. A keyword search runs on the
 * part after the last DOT. An address book search, debounced through addressBookSearchSubject,
 * runs when the last split part starts with AT_SIGN. Both read the activity's isKeywordSelected
 * and isAddressBookSelected flags, which mark text just written by a picked result. Such an edit
 * resets the flag and schedules a clear instead of a search. beforeTextChanged stores the pre-edit
 * text in searchKeyword.
 */
package app.vertex.edit.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.Debouncer;
import app.util2.StringUtils;
import app.vertex.list2.KeywordSplitter;

import java.util.List;

public class SearchInputTextWatcher implements TextWatcher {
    public final VertexEditActivity activity;

    public SearchInputTextWatcher(VertexEditActivity vertexEditActivity) {
        this.activity = vertexEditActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String message = "beforeTextChanged: charSequence=" + charSequence;
        this.activity.searchKeyword = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String message = "onTextChanged: charSequence=" + charSequence;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String charSequence = editable.toString();
        if (this.activity.isKeywordSelected || this.activity.isAddressBookSelected) {
            // After a picked result writes the text, the cursor is moved to the end of it.
            this.activity.keywordEditText.setSelection(charSequence.length());
        }
        String input = this.activity.keywordEditText.getText().toString();
        LogUtils.log(Log.WARN, VertexEditActivity.TAG,
                "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + this.activity.isKeywordSelected);
        // Keyword search runs on the text after the last separator
        if (this.activity.isKeywordSelected) {
            this.activity.isKeywordSelected = false;
            this.activity.scheduleKeywordSearchClear(null);
        } else if (StringUtils.isBlank(input.trim())) {
            this.activity.scheduleKeywordSearchClear(null);
        } else {
            int lastIndexOf = input.lastIndexOf(VertexSpanBuilder.DOT);
            if (lastIndexOf >= 0) {
                // A trailing DOT, as in "a.b.", leaves nothing to search, so results are cleared;
                // for "a.bc" the keyword passed on is "bc".
                if (lastIndexOf == input.length() - 1) {
                    this.activity.scheduleKeywordSearchClear(null);
                } else {
                    this.activity.handleKeywordInput(input.substring(lastIndexOf + 1));
                }
            } else {
                this.activity.handleKeywordInput(input);
            }
        }
        // Address book search runs when the last part starts with the address book symbol
        if (this.activity.isAddressBookSelected) {
            this.activity.isAddressBookSelected = false;
            this.activity.scheduleAddressBookSearchClear(null);
        } else if (StringUtils.isBlank(input.trim())) {
            this.activity.scheduleAddressBookSearchClear(null);
        } else {
            List<String> separatedList = KeywordSplitter.split(input);
            LogUtils.log(Log.VERBOSE, VertexEditActivity.TAG, "handleSearchInputFindEdge: separatedList=" + separatedList);
            // When the split gives an empty list, neither a search nor a clear is scheduled.
            if (AppUtils.isNotEmpty(separatedList)) {
                // Example: a last part of " @ann" trims to "@ann", so the debounced keyword is
                // "ann".
                String lastItem = separatedList.get(separatedList.size() - 1).trim();
                // Text ending in DOT clears address book results even when the last split part
                // starts with AT_SIGN.
                if (!input.trim().endsWith(VertexSpanBuilder.DOT) && lastItem.startsWith(VertexSpanBuilder.AT_SIGN)) {
                    String keyword = lastItem.substring(1);
                    Debouncer debouncer = this.activity.addressBookSearchSubject;
                    VertexKeywordLoadTask task = new VertexKeywordLoadTask(this.activity, keyword);
                    debouncer.subject.onNext(task);
                } else {
                    this.activity.scheduleAddressBookSearchClear(null);
                }
            }
        }
    }
}
