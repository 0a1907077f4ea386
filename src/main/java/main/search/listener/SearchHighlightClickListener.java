/*
 * Click handler that reads the keyword input's text and has KeywordSplitter insert
 * VertexSpanBuilder.LEFT_SINGLE_QUOTE at the input's selection, with true as the final flag.
 */
package main.search.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchHighlightClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public SearchHighlightClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String textInput = activity.keywordInput.getText().toString();
        KeywordSplitter.insertAtSelection(activity.keywordInput, textInput, VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
