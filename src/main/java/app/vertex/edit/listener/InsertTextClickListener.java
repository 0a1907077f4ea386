/*
 * Click handler that does not go through applyKeywordHighlight as the symbol listeners do. It
 * calls KeywordSplitter.insertAtSelection directly on the keyword EditText with its current text,
 * VertexSpanBuilder.LEFT_SINGLE_QUOTE and the flag true.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class InsertTextClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public InsertTextClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeywordSplitter.insertAtSelection(this.activity.keywordEditText, this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
