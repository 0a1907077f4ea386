/*
 * Click handler that inserts LEFT_SINGLE_QUOTE into the search field through KeywordSplitter
 * instead of through the activity.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class TextInputClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public TextInputClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The EditText itself is passed along with a copy of its text, so the helper can work at
        // the field's current selection.
        KeywordSplitter.insertAtSelection(activity.searchEditText,
                activity.searchEditText.getText().toString(), VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
