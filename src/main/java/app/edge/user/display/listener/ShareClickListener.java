/*
 * On click, inserts the LEFT_SINGLE_QUOTE symbol into the keyword edit text at its selection
 * through KeywordSplitter, passing the current text and a true flag.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class ShareClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public ShareClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Captured before the insertion, so insertAtSelection receives the contents as they were
        // before the change.
        String text = this.activity.keywordEditText.getText().toString();
        String symbol = VertexSpanBuilder.LEFT_SINGLE_QUOTE;
        KeywordSplitter.insertAtSelection(this.activity.keywordEditText, text, symbol, true);
    }
}
