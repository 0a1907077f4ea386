/*
 * Text watcher that stores the keyword field's text in lastKeyword before each edit, and after
 * each edit runs searchKeyword with the trimmed text.
 */
package main.search.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class KeywordTextWatcher implements TextWatcher {

    public final MainSearchActivity activity;

    public KeywordTextWatcher(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This is captured before the change is applied, so lastKeyword still holds the previous
        // text when searchKeyword runs.
        activity.lastKeyword = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String notBlankKeyword = activity.keywordEditText.getTextTrimmed();
        activity.searchKeyword(notBlankKeyword);
    }
}
