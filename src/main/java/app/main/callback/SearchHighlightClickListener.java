/*
 * Inserts the LEFT_SINGLE_QUOTE marker into the search box at the current selection, passing the
 * box's present text and a true flag to KeywordSplitter.
 */
package app.main.callback;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

import com.selvotra.mind.module.main.view.MainActivity;

public class SearchHighlightClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public SearchHighlightClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read before the insert, so KeywordSplitter gets the content as it was at
        // click time.
        String editText = activity.searchEditText.getText().toString();
        KeywordSplitter.insertAtSelection(activity.searchEditText, editText, VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
