/*
 * Runs a keyword search on click, passing the edit text's current contents, the DOT symbol and a
 * false flag to the activity's searchKeyword.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchByNameClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public SearchByNameClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // The text is read when the click happens, not when the listener is built.
        this.activity.searchKeyword(this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
