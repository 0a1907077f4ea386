/*
 * Click handler that asks the activity to replace a keyword segment in the current input using
 * VertexSpanBuilder.DOT and the flag false. DOT is the separator on which SearchInputTextWatcher
 * splits vertex searches.
 */
package main.search.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchKeywordClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public SearchKeywordClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replaceKeywordSegment(activity.keywordInput.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
