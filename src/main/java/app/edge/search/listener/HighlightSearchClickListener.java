/*
 * On each click, inserts the left single quote symbol into the keyword input at its current
 * selection. It works on the input view directly through KeywordSplitter rather than through the
 * activity.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class HighlightSearchClickListener implements View.OnClickListener {

    public final EvtaTiaSearchActivity activity;

    public HighlightSearchClickListener(
            EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current text is read at click time and passed alongside the view itself.
        KeywordSplitter.insertAtSelection(
                activity.keywordInput,
                activity.keywordInput.getText().toString(),
                VertexSpanBuilder.LEFT_SINGLE_QUOTE,
                true);
    }
}
