/*
 * Watches the keyword field. Before each change it stores the old text in the activity's keyword
 * field, and after each change it sends the trimmed text to the activity's searchKeywordInput.
 */
package app.edge.search.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.util.text.StringHelper;

public class KeywordTextWatcher implements TextWatcher {

    public final EvtaTiaSearchActivity activity;

    public KeywordTextWatcher(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        StringHelper.concat("beforeTextChanged: charSequence=", charSequence);
        // beforeTextChanged sees the text as it was before the edit, so activity.keyword holds the
        // previous value until the next change.
        activity.keyword = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        StringHelper.concat("onTextChanged: charSequence=", charSequence);
        String currentText = activity.keyword;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        editable.toString();
        // The trimmed text is read from keywordEditText, not from the editable passed in.
        String keyword = activity.keywordEditText.getTextTrimmed();
        activity.searchKeywordInput(keyword);
    }
}
