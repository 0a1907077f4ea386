/*
 * Click handler that asks the activity to replace a keyword segment in the current input using
 * VertexSpanBuilder.AT_SIGN and the flag true. AT_SIGN is the prefix that SearchInputTextWatcher
 * looks for before it starts an address-book search.
 */
package main.search.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchHistoryClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public SearchHistoryClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replaceKeywordSegment(activity.keywordInput.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
