/*
 * On click, inserts VertexSpanBuilder.LEFT_SINGLE_QUOTE into the keyword field through
 * KeywordSplitter.insertAtSelection, which gets the field, its current text and a true flag.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class HistoryClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public HistoryClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        // The symbol listeners go through the activity's setKeywordText; this one passes the edit
        // text itself to the splitter.
        KeywordSplitter.insertAtSelection(activity.keywordEditText, activity.keywordEditText.getText().toString(), VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
